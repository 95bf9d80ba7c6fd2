/*
 * Gson-filled model of the reverse-geocoding answer. Fields missing from the JSON stay null,
 * including data.
 */
package com.didi.sdk.foundation.location.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Answer of the reverse-geocoding (city) request: errno 0 on success, the place's country code,
 * city, province, area code and district, and in data the county, city and address.
 */
public class NGeoReverseResponse extends BaseNetResponse {

    public String countryCode;
    /**
     * Top-level city name, separate from data.cityName; the two are filled from different JSON
     * fields.
     */
    public String cityName;
    public String provinceName;
    public String areaCode;
    public String districtName;
    /**
     * Null when the answer carries no data object, so callers check it before reading county or
     * address.
     */
    public Data data;

    public static class Data {
        public String countyName;
        public String cityName;
        public String address;

        public String getCountyName() {
            return countyName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAddress() {
            return address;
        }
    }
}
