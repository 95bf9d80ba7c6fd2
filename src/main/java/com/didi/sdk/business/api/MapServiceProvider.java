package com.didi.sdk.business.api;

/**
 * The map types the order and navigation modules share.
 */
public interface MapServiceProvider {

    /**
     * A place on the map.
     */
    interface Poi {
        double getLatitude();

        double getLongitude();
    }

    /**
     * Where a navigation goes.
     */
    class NavInfo {
    }
}
