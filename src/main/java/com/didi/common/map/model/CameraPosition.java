/*
 * Immutable camera state: CameraUpdate.applyTo builds a new instance instead of changing an
 * existing one.
 */
package com.didi.common.map.model;

/**
 * Where the camera looks: the map centre and the zoom level.
 */
public class CameraPosition {

    /**
     * Can be null when an update with no target is applied and there is no current position.
     */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
