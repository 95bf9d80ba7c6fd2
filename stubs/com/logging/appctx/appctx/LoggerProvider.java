// Stands in for the maker's logger provider (com.logging.appctx.appctx.LoggerProvider):
// getLogger().log(tag, msg) writes an info line to the app's file logger (com.didi.sdk.logging).
package com.logging.appctx.appctx;

import com.didi.sdk.logging.LoggerFactory;

public final class LoggerProvider {
    private static final AppLogger LOGGER = new AppLogger();

    public static AppLogger getLogger() {
        return LOGGER;
    }

    public static final class AppLogger {
        public void log(String tag, String msg) {
            LoggerFactory.getLogger(tag).info(msg);
        }
    }
}
