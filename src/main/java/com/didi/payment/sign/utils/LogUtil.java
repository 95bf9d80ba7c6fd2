/*
 * Logs at DEBUG under the caller's tag; a null message is written as "null".
 */
package com.didi.payment.sign.utils;

import android.util.Log;

/**
 * Debug log of the payment-sign module, to the Android log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg != null ? msg : "null");
    }
}
