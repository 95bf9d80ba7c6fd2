/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * Log level of the library (android.util.Log priorities; higher is quieter).
 */
package com.didi.sdk.push;

import android.util.Log;

public final class PushLog {
    private static volatile int level = Log.INFO;

    private PushLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static int getLevel() {
        return level;
    }

    static void d(String msg) {
        if (level <= Log.DEBUG) {
            Log.d("PushClient", msg);
        }
    }
}
