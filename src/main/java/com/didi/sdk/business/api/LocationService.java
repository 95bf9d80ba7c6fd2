/*
 * Contract of the location service: getters for the place, city and coordinate, calls to start and
 * stop locating, and listener registration. getInstance resolves the implementation once through
 * the service loader and then keeps returning that object. The nested types adapt between listener
 * styles: CityCallback maps GetCityIdCallback's success and failure onto its own methods, and
 * LocationCallback turns each LocationApi fix into a LocationEvent over the SDK object.
 * LocationResult takes its address from LocationStore's setup.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The location service: where the driver is, the city there and the locating state. The
 * implementation is the one registered for the service loader.
 */
public interface LocationService {

    /**
     * The registered implementation, or null when none is registered.
     */
    static LocationService getInstance() {
        // The first call triggers loading of Holder, so the lookup waits until a caller actually
        // needs the service.
        return Holder.INSTANCE;
    }

    /** Looks the implementation up once, on first use. */
    final class Holder {
        /**
         * Runs once, during the JVM's class initialization, which is thread-safe. The result is
         * static final, so a null result is kept too, and a service registered later is never
         * picked up here.
         */
        static final LocationService INSTANCE = ServiceLoader.load(LocationService.class).get();

        private Holder() {
        }
    }

    String getCountryId();

    String getCountryName();

    String getCityId();

    int getCityIdNumber();

    String getCityName();

    String getCountyId();

    int getCountyIdNumber();

    /** The latest fix, or null before the first one. */
    LocationResult getLocation();

    /** The driver's coordinate (override, latest fix or cached position), or null. */
    Coordinate getCoordinate();

    double getLatitude();

    double getLongitude();

    /**
     * The device's location switch: 0 off, 1 GPS only, 2 network only, 3 Wi-Fi scan off, 4 normal,
     * -1 unknown.
     */
    int getLocationSwitchState();

    /** 1 BD-09, 2 GCJ-02, other WGS-84. */
    @CoordinateMode
    int getCoordinateType();

    AuditInfo getAuditInfo();

    void setAuditInfo(AuditInfo auditInfo);

    boolean isAvailable();

    boolean isLocating();

    void startLocate();

    void requestLocateOnce();

    void setLocationInterval(long interval);

    void stopLocate();

    void requestCityId(CityIdCallback callback);

    void addLocateStatusListenerAndDispatch(LocateStatusListener listener);

    void removeLocateStatusListener(LocateStatusListener listener);

    void addCityListener(CityListener listener);

    void removeCityListener(CityListener listener);

    void addLocationEventListener(LocationEventListener listener);

    void addLocationCallback(LocationCallback listener);

    void removeLocationCallback(LocationCallback listener);

    void gotoLocationSettings(Context context, Runnable runOnAllOfFailed);

    /** Whether locations are reported in the background too. */
    boolean isReportEnabled();

    /** Coordinate system code: 1 BD-09, 2 GCJ-02, other WGS-84. */
    @interface CoordinateMode {
    }

    /**
     * A city resolution's answer. It is also a {@link LocationServiceProvider.GetCityIdCallback}:
     * success hands on to {@link #onCityResolved}, failure to {@link #onCityFailed}.
     */
    interface CityCallback extends LocationServiceProvider.GetCityIdCallback {
        void onCityResolved(String cityId);

        void onCityFailed();

        /**
         * Default methods, so an implementer writes only onCityResolved and onCityFailed and still
         * fits any API that takes a GetCityIdCallback.
         */
        @Override
        default void onSuccess(String cityId) {
            onCityResolved(cityId);
        }

        @Override
        default void onFailure() {
            onCityFailed();
        }
    }

    /**
     * Adds nothing to CityCallback; it is the type that requestCityId takes.
     */
    interface CityIdCallback extends CityCallback {
    }

    interface CityListener {
        void onCityChanged(String cityId);
    }

    /** Start and stop of locating. */
    interface LocateStatusListener extends LocateBridge.LocateStatusListener {
    }

    /** Every fix, error and status of the location SDK, as it reports them. */
    interface LocationEventListener extends DIDILocationListener {
    }

    /** A fix handed to a {@link LocationCallback}; getLocation() is the location SDK's fix. */
    interface LocationEvent extends LocationApi.LocationEvent {
    }

    /** A fix with the address facts of the place. */
    interface LocationResult extends LocationApi.Location {
        /** The city facts: where the city of this place is resolved (LocationStore's config). */
        default Address getAddress() {
            // A new Address is built on every call from LocationStore's current setup, not from
            // this fix, so all results give the same city facts; cityInfo stays null until
            // LocationStore.init has a city update provider.
            return new Address(LocationStore.getInstance().getCityInfo());
        }
    }

    /**
     * Thin wrapper whose getCityInfo can return null, because getAddress passes LocationStore's
     * null through.
     */
    final class Address {
        private final CityInfo cityInfo;

        public Address(CityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        public CityInfo getCityInfo() {
            return cityInfo;
        }
    }

    /** The server that resolves a place's city: base URL, path and whether the county is wanted. */
    final class CityInfo {
        /**
         * LocationStore fills baseUrl with the provider's host, as given.
         */
        private final String baseUrl;
        private final String path;
        private final boolean needCounty;

        public CityInfo(String baseUrl, String path, boolean needCounty) {
            this.baseUrl = baseUrl;
            this.path = path;
            this.needCounty = needCounty;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getPath() {
            return path;
        }

        /**
         * LocationStore always builds CityInfo with false here.
         */
        public boolean isNeedCounty() {
            return needCounty;
        }
    }

    /**
     * Plain value with final fields; there is no range check, so any double is accepted.
     */
    class Coordinate {
        public final double lat;
        public final double lng;

        public Coordinate(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * Told of each fix (as a {@link LocationEvent}), status change and error; only
     * {@link #onLocationUpdate} must be written.
     */
    abstract class LocationCallback implements LocationApi.Listener {
        public abstract void onLocationUpdate(LocationEvent event);

        @Override
        public void onLocationChanged(final LocationApi.Location location) {
            // The method reference makes a LocationEvent whose getLocation calls getOriginal on
            // this fix each time it is asked, so the event holds the fix rather than a copy of the
            // SDK object.
            onLocationUpdate(location::getOriginal);
        }

        /**
         * Status changes and errors are ignored unless a subclass overrides them.
         */
        @Override
        public void onStatusChanged(int status, LocationApi.Status bundle) {
        }

        @Override
        public void onError(String errCode, int errorType, String errMsg) {
        }
    }
}
