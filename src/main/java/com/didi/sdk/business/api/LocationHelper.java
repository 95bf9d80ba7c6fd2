/*
 * Namespace for the business side's fix wrapper and its callback; LocationInfo holds one
 * LocationApi.Location and passes questions on to it.
 */
package com.didi.sdk.business.api;

/**
 * A fix as the business modules read it, and the callback that is told of each fix
 * ({@link CityManager#addLocationCallback(LocationCallback)}, {@link CityManager#getLocation()}).
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    /**
     * A fix of the location service.
     */
    public static final class LocationInfo {
        /**
         * Taken as given; the constructor does not check it.
         */
        private final LocationApi.Location location;

        public LocationInfo(LocationApi.Location location) {
            this.location = location;
        }

        /** The location service's fix itself. */
        public LocationApi.Location getLocation() {
            return location;
        }

        /** Whether the fix came from the GPS provider. */
        public boolean isGps() {
            // Asks the wrapped fix on every call; nothing is cached.
            return location.isGps();
        }
    }

    /** Told of each fix. */
    public interface LocationCallback {
        void onLocationChanged(LocationInfo locationInfo);
    }

    /** A {@link LocationCallback} written as a listener. */
    public interface LocationListener extends LocationCallback {
    }
}
