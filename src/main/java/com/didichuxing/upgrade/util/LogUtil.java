/*
 * Debug-level logcat output under a tag the caller gives; null messages print as "null".
 */
package com.didichuxing.upgrade.util;

import android.util.Log;

/**
 * Upgrade log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
