/*
 * Sends messages to logcat at debug level under one fixed tag; a null message is logged as "null".
 */
package com.didichuxing.tracklib.util;

import android.util.Log;

/**
 * The tracker's debug log.
 */
public final class TrackerLog {
    private static final String TAG = "SecurityTracker";

    private TrackerLog() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
