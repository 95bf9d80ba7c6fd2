/*
 * An eager singleton that passes a reverse-geocoding result on to CityIdUtil.saveCityInfo. The
 * arguments are forwarded unchanged and in the same order, so CityIdUtil alone decides what is
 * stored and whether the city listeners are called.
 */
package com.didi.sdk.foundation.location;

/**
 * Keeps the result of a reverse-geocoding (city) request: hands it to CityIdUtil, which stores it in
 * the "city_id_config" preferences and tells the city listeners when the city changed.
 */
public final class LocationCache {

    /**
     * The same object is reachable through this field and through getInstance.
     */
    public static final LocationCache instance = new LocationCache();

    private LocationCache() {
    }

    public static LocationCache getInstance() {
        return instance;
    }

    public void saveGeoReverse(String country, String cityId, String cityName, String countyId,
            String countyName, String districtCode) {
        CityIdUtil.getInstance().saveCityInfo(country, cityId, cityName, countyId, countyName, districtCode);
    }
}
