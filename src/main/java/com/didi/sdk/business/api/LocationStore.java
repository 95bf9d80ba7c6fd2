/*
 * Singleton that reads the location through LocationService.getInstance on every call and falls
 * back to defaults when no implementation is registered, so callers never need a null check on the
 * service. It also holds the app's LocationConfig, set by init, and turns that config's city
 * update provider into a CityInfo.
 */
package com.didi.sdk.business.api;

/**
 * Where the driver is, as the location service tells; without one no city ("") and 0 coordinates.
 * The app's location setup (init) says where the city of a place is resolved.
 */
public final class LocationStore {

    private static final LocationStore INSTANCE = new LocationStore();

    /**
     * Volatile, so a config set on one thread is seen on others; null until init is called.
     */
    private volatile LocationConfig config;

    private LocationStore() {
    }

    public static LocationStore getInstance() {
        return INSTANCE;
    }

    /** Keeps the app's location setup. */
    public void init(LocationConfig config) {
        // A later init replaces the earlier config, and passing null clears it.
        this.config = config;
    }

    public LocationConfig getConfig() {
        return config;
    }

    /**
     * The city-resolving server of the setup's city update provider (its host and path), or null
     * without a setup.
     */
    public LocationService.CityInfo getCityInfo() {
        // Read once into a local, so the null checks and the use below all see one config even if
        // init runs in the meantime.
        LocationConfig c = config;
        if (c == null || c.getStateProvider() == null || c.getStateProvider().getCityUpdateProvider() == null) {
            return null;
        }
        LocationConfig.DriverStateProvider.CityUpdateProvider provider = c.getStateProvider().getCityUpdateProvider();
        // The host becomes the base URL, and needCounty is always false here, whatever the
        // provider says.
        return new LocationService.CityInfo(provider.getHost(), provider.getPath(), false);
    }

    /** The latest fix, or null. */
    public LocationService.LocationResult getLocationResult() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getLocation() : null;
    }

    /** The driver's coordinate, or null. */
    public LocationService.Coordinate getLatLng() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getCoordinate() : null;
    }

    public LocationService.Coordinate getDriverLocation() {
        return getLatLng();
    }

    public String getCityId() {
        LocationService service = LocationService.getInstance();
        // Empty string, not null, when there is no service.
        return service != null ? service.getCityId() : "";
    }

    public String getCityName() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getCityName() : "";
    }

    public double getLatitude() {
        LocationService service = LocationService.getInstance();
        // Without a service this 0 cannot be told apart from a real 0 coordinate; getLatLng
        // returns null in that case instead.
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
        // isLocating is checked first, so calling again while locating is on does not start it a
        // second time.
        if (service != null && !service.isLocating()) {
            service.startLocate();
        }
    }
}
