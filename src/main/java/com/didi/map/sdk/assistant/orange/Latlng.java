/*
 * A mutable pair of doubles with public fields; the values are stored as given, with no range
 * checks.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * The user's position as the assistant takes it, in degrees.
 */
public class Latlng {

    public double lat;
    public double lng;

    public Latlng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
