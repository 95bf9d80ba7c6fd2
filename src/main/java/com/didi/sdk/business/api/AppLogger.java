package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app's logger: every message goes to the Android log, under the caller's tag or, without one,
 * under this logger's own tag.
 */
public class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger("AppLogger");

    private final String defaultTag;

    AppLogger(String defaultTag) {
        this.defaultTag = defaultTag;
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String msg) {
        debug(defaultTag, msg, null);
    }

    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public void debug(String msg, Throwable tr) {
        debug(defaultTag, msg, tr);
    }

    private void debug(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public void info(String msg) {
        info(defaultTag, msg, null);
    }

    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public void info(String msg, Throwable tr) {
        info(defaultTag, msg, tr);
    }

    private void info(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    /**
     * A plain log line, written at info level.
     */
    public void log(String msg) {
        info(defaultTag, msg, null);
    }

    public void log(String tag, String msg) {
        info(tag, msg, null);
    }

    public void warn(String msg) {
        warn(defaultTag, msg, null);
    }

    public void warn(String msg, Throwable tr) {
        warn(defaultTag, msg, tr);
    }

    public void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public void error(String msg) {
        error(defaultTag, msg, null);
    }

    public void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public void error(String msg, Throwable tr) {
        error(defaultTag, msg, tr);
    }

    public void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
