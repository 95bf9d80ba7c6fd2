/*
 * Static builders for CameraUpdate, where a NaN zoom marks the zoom as unchanged.
 */
package com.didi.common.map.model;

/**
 * Makes camera updates for {@link com.didi.common.map.Map#moveCamera} and animateCamera.
 */
public class CameraUpdateFactory {

    /** Centres on latLng and keeps the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    /**
     * The zoom is used as given, so passing NaN behaves like newLatLng.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
