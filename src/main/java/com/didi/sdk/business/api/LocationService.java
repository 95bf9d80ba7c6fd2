package com.didi.sdk.business.api;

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
        return Holder.INSTANCE;
    }

    /** Looks the implementation up once, on first use. */
    final class Holder {
        static final LocationService INSTANCE = ServiceLoader.load(LocationService.class).get();

        private Holder() {
        }
    }

    String getCityId();

    String getCityName();

    double getLatitude();

    double getLongitude();

    /**
     * The device's location switch: 0 off, 1 GPS only, 2 network only, 3 Wi-Fi scan off, 4 normal,
     * -1 unknown.
     */
    int getLocationSwitchState();

    boolean isLocating();

    void startLocate();

    void addCityListener(CityListener listener);

    void removeCityListener(CityListener listener);

    interface CityCallback {
        void onCityResolved(String cityId);

        void onCityFailed();
    }

    interface CityListener {
        void onCityChanged(String cityId);
    }

    interface LocationEvent {
    }

    abstract class LocationCallback {
        public abstract void onLocationUpdate(LocationEvent event);
    }
}
