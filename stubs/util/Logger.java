/*
 * Stand-in for the upgrade SDK's logger (util.Logger, maker internal): android.util.Log when loggable.
 * The speech SDK's downloader logs through info/error under the tag "SpeechRes".
 */
package util;

import android.util.Log;

public final class Logger {
    private static boolean loggable = false;

    private Logger() {
    }

    public static void setLoggable(boolean value) {
        loggable = value;
    }

    public static void d(String tag, String msg) {
        if (loggable) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i("SpeechRes", String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e("SpeechRes", String.valueOf(msg));
    }
}
