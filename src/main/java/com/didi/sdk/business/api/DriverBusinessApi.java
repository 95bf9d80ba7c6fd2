/*
 * Exposes the order settings. They are read from a remote toggle on each call rather than cached,
 * so a change to the toggle applies at the next read.
 */
package com.didi.sdk.business.api;

/**
 * The driver business settings the order modules read (remote config).
 */
public final class DriverBusinessApi {

    private static final DriverBusinessApi INSTANCE = new DriverBusinessApi();

    /**
     * Created once with the singleton, so getOrderConfig always returns the same object.
     */
    private final OrderConfig orderConfig = new OrderConfig();

    private DriverBusinessApi() {
    }

    public static DriverBusinessApi getInstance() {
        return INSTANCE;
    }

    public OrderConfig getOrderConfig() {
        return orderConfig;
    }

    /**
     * Settings of the orders in service.
     */
    public static final class OrderConfig {

        /** Remote toggle whose experiment carries "interval_ms", the order-state polling interval. */
        public static final String TOGGLE_ORDER_STATE_QUERY = "hh_driver_order_state_query";

        OrderConfig() {
        }

        /** The order-state polling interval in ms; null when none is configured. */
        public Long getOrderStateQueryInterval() {
            com.didichuxing.apollo.sdk.IToggle toggle = ApolloServiceProvider.getInstance().getToggle(TOGGLE_ORDER_STATE_QUERY);
            if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
                return null;
            }
            // A missing key reads as 0, and zero or negative values give null, so the caller keeps
            // its own default. Example: interval_ms 5000 gives 5000L, and -1 gives null.
            int interval = toggle.getExperiment().getInt("interval_ms", 0);
            return interval > 0 ? (long) interval : null;
        }
    }
}
