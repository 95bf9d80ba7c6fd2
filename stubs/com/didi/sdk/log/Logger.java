// Stand-in for the maker's com.didi.sdk.log.Logger (logging SDK not available): writes to logcat under the tag.
package com.didi.sdk.log;

import android.util.Log;

public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void info(String message) {
        Log.i(tag, String.valueOf(message));
    }
}
