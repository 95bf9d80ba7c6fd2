// Stands in for the maker's log kit (com.logkit.core.logging.Logger): Logger.get().d(tag, msg) writes
// a debug line to the app's file logger (com.didi.sdk.logging).
package com.logkit.core.logging;

import com.didi.sdk.logging.LoggerFactory;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void d(String tag, String msg) {
        LoggerFactory.getLogger(tag).debug(msg);
    }
}
