/*
 * Immutable holder of one country code, returned by ITrackerContext.getCountry.
 */
package com.didichuxing.tracklib;

/**
 * The driver's country, by code.
 */
public class Country {
    private final String code;

    public Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
