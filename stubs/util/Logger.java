/*
 * Stand-in for the logger of the maker's SDKs (one-word package util, not available here); logcat.
 */
package util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SpeechRes";

    private Logger() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
