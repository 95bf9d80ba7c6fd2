// Stands in for the maker's logging core (com.logging.core.api.LogHelper): tags and a logger that
// writes to the app's file logger (com.didi.sdk.logging).
package com.logging.core.api;

import com.didi.sdk.logging.LoggerFactory;

public final class LogHelper {
    private static final Logger LOGGER = new Logger();

    private LogHelper() {
    }

    public static String createTag(String name) {
        return "Ultron-" + name;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static final class Logger {
        public void info(String tag, String msg) {
            LoggerFactory.getLogger(tag).info(msg);
        }
    }
}
