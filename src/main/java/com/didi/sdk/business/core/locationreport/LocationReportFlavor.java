/*
 * A static holder with no state of its own; each call reads the product id anew from the
 * AppEnvironment singleton.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.AppEnvironment;

/**
 * What the location report takes from the app's flavor.
 */
public final class LocationReportFlavor {

    /**
     * Private, so the class is used only through its static method.
     */
    private LocationReportFlavor() {
    }

    /** The product id of the app (AppEnvironment). */
    public static String getProductId() {
        return AppEnvironment.getInstance().getProductId();
    }
}
