/*
 * Gives fused provider output its own type while keeping Location's full API.
 */
package com.didi.flp.data_structure;

import android.location.Location;

/**
 * A fix put out by the fused location provider. It is an android Location, so callers read time,
 * provider ("inertial" for dead-reckoned output), coordinates, accuracy, speed and bearing as usual.
 */
public class FLPLocation extends Location {

    public FLPLocation(String provider) {
        super(provider);
    }

    public FLPLocation(Location location) {
        // Location's copy constructor copies every field of location.
        super(location);
    }
}
