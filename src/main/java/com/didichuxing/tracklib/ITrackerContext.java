/*
 * Adds driver, business, data source, region, coordinate system and host app details to the token
 * that TokenProvider supplies.
 */
package com.didichuxing.tracklib;

/**
 * What the host app tells the tracker about the current driver.
 */
public interface ITrackerContext extends TokenProvider {
    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();

    AppSource getAppSource();
}
