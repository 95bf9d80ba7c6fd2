/*
 * Singleton subclass of AppLogger whose only difference is that it passes the name LogService to
 * the constructor.
 */
package com.didi.sdk.business.api;

/**
 * The log of the SDK setups (e.g. SafetyGodInitHelper), written like the app's logger.
 */
public final class LogService extends AppLogger {

    private static final LogService INSTANCE = new LogService();

    private LogService() {
        super("LogService");
    }

    public static LogService getInstance() {
        return INSTANCE;
    }
}
