/*
 * Hands out the clock that TimeService keeps, through one shared instance, reading it anew on
 * every call instead of caching it.
 */
package com.didi.sdk.business.api;

/**
 * The app's clock, as TimeService keeps it.
 */
public final class ClockProvider {

    private static final ClockProvider INSTANCE = new ClockProvider();

    private ClockProvider() {
    }

    public static ClockProvider getInstance() {
        return INSTANCE;
    }

    public TimeService.Clock getClock() {
        return TimeService.getInstance().getClock();
    }
}
