package com.didi.security.wireless.adapter;

/**
 * Logging stub; callers get 0 and nothing is written.
 */
class LogUtils {

    public LogUtils() {
    }

    // Logging is disabled in this build; always reports nothing written.
    public static int log(String text, String port) {
        return 0;
    }
}
