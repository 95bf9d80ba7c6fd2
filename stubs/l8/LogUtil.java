/*
 * Stand-in for the obfuscated nav SDK logger (l8.LogUtil), which is not available here. Writes to logcat.
 */
package l8;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
