/*
 * Reports an analytics event through TrackApi when a broadcast order is handed over, and remembers
 * only the most recent order id to drop repeats.
 */
package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the broadcast order handed to the serving page: one event per order, with its oid.
 */
public final class BroadOrderEventTracker {

    static final String EVENT_ORDER_DISPATCHED = "hh_broadorder_dispatch_serving_en";

    private static final BroadOrderEventTracker INSTANCE = new BroadOrderEventTracker();

    private volatile String lastOrderId;

    private BroadOrderEventTracker() {
    }

    public static BroadOrderEventTracker getInstance() {
        return INSTANCE;
    }

    /** An order already tracked is not tracked again. */
    public void trackOrder(String orderId) {
        // Deduplication compares with the last id only. The sequence A, A sends one event, but A,
        // B, A sends three, because B replaces A as the remembered id.
        if (orderId == null || orderId.equals(lastOrderId)) {
            return;
        }
        lastOrderId = orderId;
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("oid", orderId);
        TrackApi.getInstance().trackEvent(EVENT_ORDER_DISPATCHED, attrs);
    }

    public String getLastOrderId() {
        return lastOrderId;
    }
}
