/*
 * Static helper that writes every navigation message at info level through android.util.Log.
 */
package com.didi.nav.sdk.common.utils;

import android.util.Log;

/**
 * Log of the navigation SDK.
 */
public final class NavLog {

    private NavLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
