// Stand-in for the voice-assistant SDK's logger (one-word package "logging"): writes to logcat.
package logging;

import android.util.Log;

public final class Logger {

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public void log(String tag, String message) {
        Log.i(tag == null ? "Logger" : tag, String.valueOf(message));
    }
}
