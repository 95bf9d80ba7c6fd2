/*
 * A MapProjection carrying four corner LatLngs, stored as given with no null check.
 */
package com.didi.common.map.model;

/**
 * The four corners of the map area on screen.
 */
public class VisibleRegion extends MapProjection {

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
    }
}
