/*
 * Facade over LocationService for the city, position, locate state and fix callbacks, plus two
 * settings kept here. Every call looks up LocationService.getInstance() afresh and falls back to
 * "", 0, -1, false, null or no action when there is none. Callbacks given to the
 * addLocationCallback overloads are wrapped in adapters and stored in locationAdapters, keyed by
 * the caller's object. That map lets removeLocationCallback find the adapter to unregister, and
 * makes a repeat add do nothing. The service config and the smart interval flag are volatile
 * fields that other code sets.
 */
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
        // The service is looked up on each call rather than cached, so one that appears later is
        // used without any re-initialisation here.
        return service != null ? service.getCityId() : "";
    }

    public double getLatitude() {
        LocationService service = LocationService.getInstance();
        // 0 is also a valid coordinate, so this value alone does not tell "no service" from a real
        // fix at 0.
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
        // The field is read once into a local, so a setServiceConfig(null) from another thread
        // between the check and the call cannot cause a NullPointerException.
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

    /** The adapters registered on the location service for the callbacks below, by callback. */
    private final java.util.Map<Object, LocationService.LocationCallback> locationAdapters =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** The latest fix of the location service, or null before the first one (or without a service). */
    public LocationHelper.LocationInfo getLocation() {
        LocationService service = LocationService.getInstance();
        LocationApi.Location location = service != null ? service.getLocation() : null;
        return location != null ? new LocationHelper.LocationInfo(location) : null;
    }

    /** Registers a callback for every fix of the location service, as a {@link LocationHelper.LocationInfo}. */
    public void addLocationCallback(final LocationHelper.LocationCallback callback) {
        if (callback == null) {
            return;
        }
        // onLocationUpdate is left empty. This adapter forwards only onLocationChanged, wrapping
        // each fix in a new LocationInfo.
        addLocationAdapter(callback, new LocationService.LocationCallback() {
            @Override
            public void onLocationUpdate(LocationService.LocationEvent event) {
            }

            @Override
            public void onLocationChanged(LocationApi.Location location) {
                callback.onLocationChanged(new LocationHelper.LocationInfo(location));
            }
        });
    }

    /** Registers a callback for every fix of the location service; the event's location is the SDK's fix. */
    public void addLocationCallback(final LocationApi.LocationCallback callback) {
        if (callback == null) {
            return;
        }
        addLocationAdapter(callback, new LocationService.LocationCallback() {
            @Override
            public void onLocationUpdate(LocationService.LocationEvent event) {
                // The whole event is passed on as the location. The service callback's
                // onLocationChanged is not overridden, so fixes that arrive only through that
                // method are not forwarded.
                callback.onLocationChanged(event);
            }
        });
    }

    public void removeLocationCallback(LocationApi.LocationCallback callback) {
        // Only callbacks added through the LocationApi.LocationCallback overload are in the map.
        // The entry is removed even when no service exists now, so a later add registers afresh.
        LocationService.LocationCallback adapter = callback != null ? locationAdapters.remove(callback) : null;
        LocationService service = LocationService.getInstance();
        if (adapter != null && service != null) {
            service.removeLocationCallback(adapter);
        }
    }

    /** A callback added twice is registered once. */
    private void addLocationAdapter(Object callback, LocationService.LocationCallback adapter) {
        LocationService service = LocationService.getInstance();
        // putIfAbsent both records and tests. A second add of an equal callback gets back the
        // earlier adapter and stops here. When there is no service, nothing is recorded, so a
        // later add can still register.
        if (service == null || locationAdapters.putIfAbsent(callback, adapter) != null) {
            return;
        }
        service.addLocationCallback(adapter);
    }

    /** Tells the listener when locating starts and stops (at once when locating already runs). */
    public void addLocateStateListener(final LocationApi.LocateStateListener listener) {
        LocationService service = LocationService.getInstance();
        if (service == null || listener == null) {
            return;
        }
        // A new wrapper is made on each call and no record of it is kept. This class therefore
        // offers no way to remove it, and a second call adds a second wrapper.
        service.addLocateStatusListenerAndDispatch(new LocationService.LocateStatusListener() {
            @Override
            public void start() {
                listener.onLocateStart();
            }

            @Override
            public void stop() {
                listener.onLocateStop();
            }
        });
    }
}
