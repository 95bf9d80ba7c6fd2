/*
 * Stand-in for the maker's logging SDK (one-word package logging), which is not available here:
 * the web preload log, written to logcat under "PreLoad".
 */
package logging;

import android.util.Log;

public final class PreLoadLogger {

    private PreLoadLogger() {
    }

    public static void log(String message) {
        Log.i("PreLoad", String.valueOf(message));
    }
}
