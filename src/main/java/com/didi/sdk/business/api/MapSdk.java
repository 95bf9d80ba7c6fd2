/*
 * Process-wide holder for the map setup. setConfig replaces the config (null clears it) and logs
 * its source type, and getDriverInfo reads through the config to its provider.
 */
package com.didi.sdk.business.api;

import com.didi.map.sug.business.data.SugDriverInfo;

/**
 * The map SDK's setup as the app gave it; the map's address requests read the driver from here.
 */
public final class MapSdk {

    private static final MapSdk INSTANCE = new MapSdk();

    private volatile MapConfig config;

    private MapSdk() {
    }

    public static MapSdk getInstance() {
        return INSTANCE;
    }

    public void setConfig(MapConfig config) {
        this.config = config;
        AppLogger.getInstance().info("MapSdk", "config set, source " + (config != null ? config.getSourceType() : null));
    }

    public MapConfig getConfig() {
        return config;
    }

    /** The driver for the map's address requests, read now; null before setConfig. */
    public SugDriverInfo getDriverInfo() {
        // The volatile field is read once, so a concurrent setConfig can't swap the config between
        // the null checks and the call.
        MapConfig c = config;
        return c != null && c.getInfoProvider() != null ? c.getInfoProvider().getDriverInfo() : null;
    }
}
