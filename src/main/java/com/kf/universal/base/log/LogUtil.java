/*
 * Static wrappers over android.util.Log that substitute the text "null" for a null message. The
 * private constructor keeps the class from being instantiated.
 */
package com.kf.universal.base.log;

import android.util.Log;

/**
 * Debug log of the pay module, to the Android log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg != null ? msg : "null");
    }

    /** Info log of the pay module, to the Android log. */
    public static void fi(String tag, String msg) {
        Log.i(tag, msg != null ? msg : "null");
    }
}
