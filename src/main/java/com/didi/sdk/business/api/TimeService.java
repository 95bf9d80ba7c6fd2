/*
 * Holds one replaceable Clock in a volatile field, so setClock swaps it for every reader at once;
 * ServerTimeManager reads it on each call. The default takes wall time from TimeUtil.now and time
 * since boot from SystemClock.elapsedRealtime, which keeps counting through deep sleep.
 */
package com.didi.sdk.business.api;

import android.os.SystemClock;

import com.didi.sdk.tools.utils.TimeUtil;

/**
 * The app's clock: wall time (TimeUtil's clock, replaceable in tests) and time since boot. A test
 * may set another clock.
 */
public final class TimeService {

    private static final TimeService INSTANCE = new TimeService();

    private volatile Clock clock = new Clock() {
        @Override
        public long nowMillis() {
            return TimeUtil.now();
        }

        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    };

    private TimeService() {
    }

    public static TimeService getInstance() {
        return INSTANCE;
    }

    public Clock getClock() {
        return clock;
    }

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public interface Clock {
        long nowMillis();

        long elapsedRealtime();
    }
}
