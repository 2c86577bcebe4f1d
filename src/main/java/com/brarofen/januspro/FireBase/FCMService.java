/*
 * Receives Firebase Cloud Messaging callbacks for new registration tokens and incoming messages,
 * and passes each one straight to the base service without handling it further.
 */
package com.brarofen.januspro.FireBase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {
    public static final String TAG = "test";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }
}
