/*
 * Stand-in for the maker's logging SDK holder (logging.LogHolder, one-word package, not available here):
 * the shared tagged logger, written to logcat.
 */
package logging;

import android.util.Log;

public final class LogHolder {
    private LogHolder() {
    }

    public static final TaggedLogger logger = new TaggedLogger();

    public static final class TaggedLogger {
        public void i(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void d(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void e(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public void e(String tag, String msg, Throwable t) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }
}
