package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * The signed-in driver's parameters: token, phone and login state from the login store found through
 * the service loader (none: no token, no phone, signed out); business id and car level from the
 * "driver_info" preferences.
 */
public final class CommonParams {

    private static final class Holder {
        static final CommonParams INSTANCE = new CommonParams();
    }

    private final ILoginStoreApi loginStore = ServiceLoader.load(ILoginStoreApi.class).get();

    private CommonParams() {
    }

    public static CommonParams getInstance() {
        return Holder.INSTANCE;
    }

    public String getToken() {
        ILoginStoreApi store = loginStore;
        return store != null ? store.getToken() : null;
    }

    public String getPhone() {
        ILoginStoreApi store = loginStore;
        return store != null ? store.getPhone() : null;
    }

    public boolean isLoggedIn() {
        ILoginStoreApi store = loginStore;
        return store != null && store.isLoggedIn();
    }

    public String getBusinessId() {
        return getDriverInfo("business_id");
    }

    public String getCarLevel() {
        return getDriverInfo("car_level");
    }

    private static String getDriverInfo(String key) {
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app == null) {
            return "";
        }
        SharedPreferences prefs = app.getSharedPreferences("driver_info", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}
