/*
 * get() and getInstance() return the same singleton, which holds one ServerTime. ServerTime reads
 * TimeService's current clock on every call, so a clock set later through setClock takes effect at
 * once.
 */
package com.didi.sdk.business.api;

/**
 * The time the server's schedules are in (order-boom ranges and the like), from the app's clock
 * (TimeService, which tests may replace).
 */
public final class ServerTimeManager {

    private static final ServerTimeManager INSTANCE = new ServerTimeManager();

    private final ServerTime timeService = new ServerTime();

    private ServerTimeManager() {
    }

    public static ServerTimeManager get() {
        return INSTANCE;
    }

    public static ServerTimeManager getInstance() {
        return INSTANCE;
    }

    public ServerTime getTimeService() {
        return timeService;
    }

    public static final class ServerTime {

        private ServerTime() {
        }

        public long currentTimeInMillis() {
            return TimeService.getInstance().getClock().nowMillis();
        }

        public long currentTimeInSeconds() {
            // Integer division truncates; for example, 12_999 ms gives 12 s.
            return currentTimeInMillis() / 1000;
        }
    }
}
