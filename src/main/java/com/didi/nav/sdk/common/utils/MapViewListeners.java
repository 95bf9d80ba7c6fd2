package com.didi.nav.sdk.common.utils;

/**
 * Listeners of the navigation map view.
 */
public class MapViewListeners {

    /**
     * Listener of map view events.
     */
    public interface MapListener {
    }
}
