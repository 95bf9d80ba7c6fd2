package com.didi.sdk.business.api;

/**
 * Where the driver is, as the location service tells; without one no city ("") and 0 coordinates.
 */
public final class LocationStore {

    private static final LocationStore INSTANCE = new LocationStore();

    private LocationStore() {
    }

    public static LocationStore getInstance() {
        return INSTANCE;
    }

    public String getCityId() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getCityId() : "";
    }

    public String getCityName() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getCityName() : "";
    }

    public double getLatitude() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getLatitude() : 0;
    }

    public double getLongitude() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getLongitude() : 0;
    }

    /**
     * As {@link LocationService#getLocationSwitchState()}; -1 without a location service.
     */
    public int getLocationSwitchState() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getLocationSwitchState() : -1;
    }

    /**
     * Starts locating, unless it is already on.
     */
    public void startUpdate() {
        LocationService service = LocationService.getInstance();
        if (service != null && !service.isLocating()) {
            service.startLocate();
        }
    }
}
