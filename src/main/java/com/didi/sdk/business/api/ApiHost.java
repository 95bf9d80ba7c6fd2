/*
 * Static-only access point that hands out the single AppConfig instance; the private constructor
 * keeps the class from being instantiated.
 */
package com.didi.sdk.business.api;

/**
 * The host settings of the driver API requests (AppConfig): the base url of the API and the one of
 * the invite (serial-order) API.
 */
public final class ApiHost {

    private ApiHost() {
    }

    public static AppConfig getApiConfig() {
        return AppConfig.getInstance();
    }
}
