/*
 * A single shared OmegaTracker subclass that adds nothing, so callers get OmegaTracker's behaviour
 * through TrackApi.getInstance.
 */
package com.didi.sdk.business.api;

/**
 * The business modules' analytics entry; events go to Omega as through {@link OmegaTracker}.
 */
public final class TrackApi extends OmegaTracker {

    private static final TrackApi INSTANCE = new TrackApi();

    private TrackApi() {
    }

    public static TrackApi getInstance() {
        return INSTANCE;
    }
}
