/*
 * Static lookups with no cache. Each call reads the preference again, so a change to "brand" takes
 * effect on the next call.
 */
package com.peltelin.driver.app;

import android.content.Context;

/**
 * Which brand the driver signs in under: "kf" or the app's own ("hh"), as the "brand" setting of the
 * "app_environment" preferences says; "hh" unless set.
 */
public final class BrandUtil {

    public static final String BRAND_KF = "kf";
    public static final String BRAND_HH = "hh";

    private BrandUtil() {
    }

    public static String getBrand() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        // Before attachBaseContext sets the instance there is no application, so the default
        // applies. During the attach itself, getSharedPreferences is answered by the pending base
        // context.
        if (app == null) {
            return BRAND_HH;
        }
        return app.getSharedPreferences("app_environment", Context.MODE_PRIVATE).getString("brand", BRAND_HH);
    }

    public static boolean isKfUser() {
        return BRAND_KF.equals(getBrand());
    }
}
