/*
 * Holds a target and a zoom; a null target or a NaN zoom means keep the current value.
 */
package com.didi.common.map.model;

/**
 * A camera change made by {@link CameraUpdateFactory}: a new target, and a new zoom unless the zoom
 * is NaN (keep the current one).
 */
public class CameraUpdate {

    public final LatLng target;
    public final float zoom;

    /**
     * Package-private, so only classes in this package, such as CameraUpdateFactory, create
     * updates.
     */
    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this update is applied to current. */
    public CameraPosition applyTo(CameraPosition current) {
        // For example, a NaN zoom with a current zoom of 12 gives 12; with no current position it
        // gives 0.
        float z = Float.isNaN(zoom) ? (current == null ? 0f : current.zoom) : zoom;
        // A null target keeps the current centre, or gives null if there is no current position.
        LatLng t = target != null ? target : (current == null ? null : current.target);
        return new CameraPosition(t, z);
    }
}
