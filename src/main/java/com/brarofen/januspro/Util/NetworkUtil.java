/*
 * Reports whether the device has an active network that is connected or still connecting.
 */
package com.brarofen.januspro.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public NetworkInfo getNetworkInfo(Context context){

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when there is no default network, which isNetworkConnecting treats as offline.
        return manager.getActiveNetworkInfo();
    }

    public boolean isNetworkConnecting(Context context){
        NetworkInfo info = getNetworkInfo(context);

        return info != null && (info.isConnectedOrConnecting());
    }

}
