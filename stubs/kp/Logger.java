/*
 * Stand-in for the debug logger of the maker's TTS helper package (one-word package kp, not available
 * here); writes to logcat under the tag "TTS".
 */
package kp;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String msg) {
        Log.d("TTS", msg == null ? "null" : msg);
    }
}
