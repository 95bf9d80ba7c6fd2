/*
 * Stand-in for the hawaii SDK logger (com.didi.hawaii.log.HWLog), which is not available here.
 * Writes to logcat under the given tag.
 */
package com.didi.hawaii.log;

import android.util.Log;

public final class HWLog {
    private HWLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
