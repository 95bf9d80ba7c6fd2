package com.didi.sdk.business.api;

/**
 * The city and position the driver is in and the locating state, as the location service tells;
 * without one no city (""), 0 coordinates, not locating.
 */
public final class CityManager {

    private static final CityManager INSTANCE = new CityManager();

    private CityManager() {
    }

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public String getCityId() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getCityId() : "";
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

    public boolean isLocating() {
        LocationService service = LocationService.getInstance();
        return service != null && service.isLocating();
    }

    public void startLocate() {
        LocationService service = LocationService.getInstance();
        if (service != null) {
            service.startLocate();
        }
    }

    private volatile ServiceConfig serviceConfig;
    private volatile boolean smartIntervalEnabled;

    /** The server's service settings of the city (locating part included), null until set. */
    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public void setServiceConfig(ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    /** The server's locating settings, null until the service settings are set. */
    public LocateConfig getLocateConfig() {
        ServiceConfig config = serviceConfig;
        return config != null ? config.getLocateConfig() : null;
    }

    /** Whether the city's smart locate interval is on; off until set. */
    public boolean isSmartIntervalEnabled() {
        return smartIntervalEnabled;
    }

    public void setSmartIntervalEnabled(boolean enabled) {
        this.smartIntervalEnabled = enabled;
    }

    public AuditInfo getAuditInfo() {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getAuditInfo() : null;
    }

    /** Registers a callback for every fix of the location service. */
    public void addLocationListener(LocationService.LocationCallback callback) {
        LocationService service = LocationService.getInstance();
        if (service != null) {
            service.addLocationCallback(callback);
        }
    }

    /**
     * Whether locating runs in fast mode; nothing sets it here, so false.
     */
    public boolean isFastMode() {
        return false;
    }
}
