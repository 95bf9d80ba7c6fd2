/*
 * Reports a successful payment as a pay_success Omega event whose only attribute of its own is
 * tracking_id; OmegaTracker adds the global parameters and app data.
 */
package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks trip payment events through the Omega tracker.
 */
public final class PayTracker {

    private static final PayTracker INSTANCE = new PayTracker();

    private PayTracker() {
    }

    public static PayTracker getInstance() {
        return INSTANCE;
    }

    /** A successful payment; a null trackingId is sent as is. */
    public void onPaySuccess(String trackingId) {
        // A HashMap, because it accepts the null trackingId.
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("tracking_id", trackingId);
        OmegaTracker.getInstance().trackEvent("pay_success", attrs);
    }
}
