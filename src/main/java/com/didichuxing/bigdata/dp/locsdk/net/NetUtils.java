/*
 * Static helpers; isNetworkAvailable reads the active network from ConnectivityManager and reports
 * whether it is connected.
 */
package com.didichuxing.bigdata.dp.locsdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks of the location SDK.
 */
public class NetUtils {

    /**
     * Whether the device has a connected network; false when it cannot be read.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service, no active network or any runtime exception all give
        // false, so callers never see an exception here.
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
