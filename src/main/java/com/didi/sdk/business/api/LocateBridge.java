/*
 * Namespace for the types shared around locating; its private constructor keeps it from being
 * made.
 */
package com.didi.sdk.business.api;

/**
 * Types shared by the location module and its users: a coordinate that replaces the located one,
 * its provider, coordinate system codes and the start/stop listener of locating.
 */
public final class LocateBridge {

    private LocateBridge() {
    }

    /** Coordinate system code: 1 BD-09, 2 GCJ-02, other WGS-84. */
    public @interface CoordinateTypeCode {
    }

    /** A coordinate that replaces the located one. */
    public static class OverrideLocation extends LocationService.Coordinate {
        /**
         * Passes latitude and longitude straight to Coordinate, whose lat and lng are final, so an
         * override cannot be moved after it is made.
         */
        public OverrideLocation(double lat, double lng) {
            super(lat, lng);
        }
    }

    /** Gives the replacing coordinate, or null when the located one stands. */
    public interface OverrideProvider {
        OverrideLocation get();
    }

    /** Told when locating starts and stops. */
    public interface LocateStatusListener {
        void start();

        void stop();
    }
}
