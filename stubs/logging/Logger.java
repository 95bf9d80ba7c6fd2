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

    public void log(String tag, String message) {
        Log.i(tag == null ? "Logger" : tag, String.valueOf(message));
    }
}
