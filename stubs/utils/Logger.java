/*
 * Stand-in for the driving-recorder SDK's logger (utils.Logger, maker internal): logcat.
 */
package utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
