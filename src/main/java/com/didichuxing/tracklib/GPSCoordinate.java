/*
 * Immutable holder of one coordinate-system code, returned by ITrackerContext.getGPSCoordinate;
 * the code is kept exactly as given.
 */
package com.didichuxing.tracklib;

/**
 * The coordinate system of the driver's locations, by code (e.g. "wgs84", "gcj02").
 */
public class GPSCoordinate {
    private final String code;

    public GPSCoordinate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
