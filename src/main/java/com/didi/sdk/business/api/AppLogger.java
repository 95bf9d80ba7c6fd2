/*
 * Thin wrapper over android.util.Log with a default tag and four levels, where log is an alias for
 * info. setConfig stores a shared LogConfig and installs a process-wide uncaught-exception handler
 * at most once. That handler logs each crash at error level with the config's message and then
 * passes the crash to the handler that was in place before.
 */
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

    /**
     * Static and volatile, so the crash handler, running on whichever thread crashed, reads the
     * latest config set by any instance.
     */
    private static volatile LogConfig config;

    private static volatile boolean crashHandlerInstalled;

    /**
     * Keeps the logger's setup and, once, puts a crash handler in front of the present one: a crash
     * is written to the log with the config's crash message, then handed on.
     */
    public void setConfig(LogConfig logConfig) {
        config = logConfig;
        // The flag is tested and set under the class lock, so concurrent first calls install only
        // one handler; later calls only replace config.
        synchronized (AppLogger.class) {
            if (crashHandlerInstalled) {
                return;
            }
            crashHandlerInstalled = true;
        }
        // Captured before replacing, so the crash still reaches the earlier handler; with no
        // earlier handler the chain ends here.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            try {
                // The config is read at crash time, so calling setConfig after installation still
                // changes the crash message.
                LogConfig c = config;
                LogConfig.CrashMessageProvider provider = c != null ? c.getCrashMessageProvider() : null;
                // Without a config or provider the message is the exception's toString. The crash
                // is logged under the default tag of the instance that installed the handler.
                error(defaultTag, provider != null ? provider.getCrashMessage(ex) : String.valueOf(ex), ex);
            } catch (Throwable ignored) {
                // the crash is handed on below in any case
            }
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }

    public LogConfig getConfig() {
        return config;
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
        // String.valueOf writes a null message as "null".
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
