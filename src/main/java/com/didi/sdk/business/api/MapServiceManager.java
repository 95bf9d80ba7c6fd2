/*
 * Static entry point that hands out the single MapService instance.
 */
package com.didi.sdk.business.api;

/**
 * Where business modules get the app's map service.
 */
public final class MapServiceManager {

    private MapServiceManager() {
    }

    public static MapService getMapService() {
        return MapService.getInstance();
    }
}
