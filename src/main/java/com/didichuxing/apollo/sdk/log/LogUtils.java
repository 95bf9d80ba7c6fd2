/*
 * Static logcat wrappers gated by two process-wide volatile flags, so a switch made on any thread
 * applies everywhere at once.
 */
package com.didichuxing.apollo.sdk.log;

import android.util.Log;

/**
 * Apollo's logcat output: {@link #enabled} switches all of it, {@link #debugEnabled} the debug
 * lines.
 */
public final class LogUtils {

    private static final String TAG = "apollo";

    /**
     * When false, nothing is written at any level.
     */
    public static volatile boolean enabled = true;

    public static volatile boolean debugEnabled = false;

    private LogUtils() {
    }

    public static void log(String msg) {
        if (enabled) {
            // String.valueOf keeps a null message from failing; it is printed as the text null.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /**
     * Uses the caller's tag instead of TAG, and needs both flags set.
     */
    public static void debug(String tag, String msg) {
        if (enabled && debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
