/*
 * Static check for whether two map points count as the same for POI selection.
 */
package com.didi.sdk.map.common.base.util;

import com.didi.common.map.model.LatLng;

/**
 * Point comparisons for the POI-select map.
 */
public class LatLngUtil {

    /** Closer than this in both degrees counts as the same point (about 0.1 m). */
    private static final double SAME_POINT_DEGREES = 1e-6;

    /**
     * True when both points are there and lie within 1e-6 degrees of each other in latitude and longitude.
     */
    public static boolean isSameLatLng(LatLng first, LatLng second) {
        // A null point never matches, not even when both are null.
        if (first == null || second == null) {
            return false;
        }
        // Both differences must be strictly under 1e-6: 39.9000005 against 39.9000010 differ by
        // 5e-7 and match.
        return Math.abs(first.latitude - second.latitude) < SAME_POINT_DEGREES
                && Math.abs(first.longitude - second.longitude) < SAME_POINT_DEGREES;
    }
}
