/*
 * Singleton holding at most one LogConfig: setConfig replaces it, and createConfig returns it
 * unchanged.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * A log config supplied from outside the app, which wins over the app's default (LogInitHelper).
 * This build ships none: createConfig answers null unless one was given with setConfig.
 */
public final class LogConfigFactory {

    private static final LogConfigFactory INSTANCE = new LogConfigFactory();

    /**
     * Volatile, so a config set on one thread is seen by createConfig on another.
     */
    private volatile LogConfig config;

    private LogConfigFactory() {
    }

    public static LogConfigFactory getInstance() {
        return INSTANCE;
    }

    public void setConfig(LogConfig config) {
        this.config = config;
    }

    /**
     * The context is not used; every context gets the same stored config.
     */
    public LogConfig createConfig(Context context) {
        return config;
    }
}
