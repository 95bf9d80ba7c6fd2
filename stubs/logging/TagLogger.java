/*
 * Stand-in for the maker's logging SDK (one-word package logging), which is not available here:
 * a tagged log line, written to logcat.
 */
package logging;

import android.util.Log;

public class TagLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message == null ? "null" : message);
    }
}
