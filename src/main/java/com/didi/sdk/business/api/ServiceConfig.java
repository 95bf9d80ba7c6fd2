/*
 * Mutable holder for one LocateConfig. The no-argument constructor leaves it null until
 * setLocateConfig is called, so readers have to handle null.
 */
package com.didi.sdk.business.api;

/**
 * The server's service settings of the driver's city; the locating part is read by the location
 * module.
 */
public class ServiceConfig {

    private LocateConfig locateConfig;

    public ServiceConfig() {
    }

    public ServiceConfig(LocateConfig locateConfig) {
        this.locateConfig = locateConfig;
    }

    public LocateConfig getLocateConfig() {
        return locateConfig;
    }

    public void setLocateConfig(LocateConfig locateConfig) {
        this.locateConfig = locateConfig;
    }
}
