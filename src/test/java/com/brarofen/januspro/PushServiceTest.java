/*
 * Checks that this package resolves the firebase messaging action to FCMService alone. It then
 * calls the service's token and message callbacks directly; the test passes as long as neither
 * call throws.
 */
package com.brarofen.januspro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.brarofen.januspro.FireBase.FCMService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 11: FCMService is the app's receiver of push events and its callbacks run on firebase-messaging. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void registeredServiceTakesTokenAndMessage() {
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        List<ResolveInfo> found = service.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName()), 0);
        // Exactly one service in the package may answer the action.
        assertEquals(1, found.size());
        assertEquals(FCMService.class.getName(), found.get(0).serviceInfo.name);

        service.onNewToken("token-1");
        Bundle data = new Bundle();
        data.putString("body", "hello");
        service.onMessageReceived(new RemoteMessage(data));
    }
}
