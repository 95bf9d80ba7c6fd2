/*
 * Writes info and error messages to the Android log under the shared Constants.omegaTag tag.
 */
package com.didichuxing.afanty.feedback.util;

import android.util.Log;

public class LogUtil {
    public static void logInfo(String message) {
        Log.i(Constants.omegaTag, message);
    }

    public static void logError(String message) {
        Log.e(Constants.omegaTag, message);
    }
}
