/*
 * Reads the signed-in driver's fields on demand from CommonParams, LoginApi and the private
 * "driver_info" preferences. Nothing is cached here, so each call sees the current login.
 * getSetting is shared with DriverInfoManager for other preference keys.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * The signed-in driver as the SDK setups read him: token, ticket, id and phone from the login
 * module, name from the "driver_info" preferences. Each getter reads the current value; null when
 * unknown.
 */
public final class DriverInfo {

    private static final String PREFS = "driver_info";

    private static final DriverInfo INSTANCE = new DriverInfo();

    private DriverInfo() {
    }

    public static DriverInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null both before the application instance exists and when the key was never written;
     * a stored empty string comes back as "".
     */
    static String getSetting(String key) {
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app == null) {
            return null;
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public String getToken() {
        return CommonParams.getInstance().getToken();
    }

    public String getTicket() {
        return CommonParams.getInstance().getTicket();
    }

    public String getDriverId() {
        return LoginApi.getInstance().getUid();
    }

    public String getDriverPhoneNum() {
        return CommonParams.getInstance().getPhone();
    }

    public String getDriverName() {
        return getSetting("name");
    }
}
