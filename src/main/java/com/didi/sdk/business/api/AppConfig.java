/*
 * Singleton that resolves request hosts and shared request data from the app's "app_config"
 * preferences. Every getter reads its preference at call time through setting, so a changed value
 * takes effect on the next call without a restart. Before the application exists, each getter
 * returns its built-in default. Most API hosts fall back to getBaseUrl, so setting only base_url
 * redirects all of them at once, while a host's own key overrides that host alone.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.didi.sdk.foundation.net.NetConstants;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the app's requests go and what they carry. Each host is a setting in the "app_config"
 * preferences; the driver API hosts default to the base url, the others to their own placeholder.
 */
public final class AppConfig {

    private static final String PREFS = "app_config";

    private static final String DEFAULT_BASE_URL = "https://api.driver-platform.example/biz-api/v1/driver/";

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads one string preference; with no application instance it returns the default without
     * touching storage.
     */
    private static String setting(String key, String defValue) {
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app == null) {
            return defValue;
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public String getBaseUrl() {
        return setting("base_url", DEFAULT_BASE_URL);
    }

    public String getHost() {
        // Example: with base_url stored and host unset, this returns the stored base_url, not the
        // built-in default.
        return setting("host", getBaseUrl());
    }

    public String getApiHost() {
        return setting("api_host", getBaseUrl());
    }

    public String getDriverHost() {
        return setting("driver_host", getBaseUrl());
    }

    public String getDriverFeatureHost() {
        return setting("driver_feature_host", getBaseUrl());
    }

    public String getOrderHost() {
        return setting("order_host", getBaseUrl());
    }

    public String getOrderListHost() {
        return setting("order_list_host", getBaseUrl());
    }

    public String getLocationHost() {
        return setting("location_host", getBaseUrl());
    }

    /**
     * The pay, mas and omega hosts do not follow base_url; they keep their own defaults unless
     * their key is set.
     */
    public String getPayHost() {
        return setting("pay_host", "https://pay.payservice.example");
    }

    public String getMasHost() {
        return setting("mas_host", "https://mas.omega.example");
    }

    public String getOmegaHost() {
        return setting("omega_host", "https://omega.example");
    }

    /** Base url of the invite API (serial orders are strived there); the base url by default. */
    public String getInviteBaseUrl() {
        return setting("invite_base_url", getBaseUrl());
    }

    /**
     * The server environment the app talks to (NetEnvironment's names); "online" unless set.
     */
    public String getEnv() {
        return setting("env", com.didi.sdk.foundation.net.NetEnvironment.ONLINE);
    }

    /**
     * The app's settings as handed to the SDK setup (SdkSetup.setup): every entry of the
     * "app_config" preferences, with the base url.
     */
    public Map<String, Object> getSettings() {
        // Preference entries are copied first and base_url and env are put last, so both keys are
        // always present, holding their defaults when the preferences lack them.
        Map<String, Object> settings = new HashMap<>();
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app != null) {
            // getAll keeps each stored value's type (String, Integer, Boolean and so on).
            settings.putAll(app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll());
        }
        settings.put("base_url", getBaseUrl());
        settings.put("env", getEnv());
        return settings;
    }

    /**
     * The parameters every driver API request carries: the driver's token, where the driver is and
     * which app asks.
     */
    public Map<String, Object> getCommonParams() {
        // Built anew on each call, so the token and location reflect their current values, and the
        // caller may modify the returned map freely.
        AppEnvironment env = AppEnvironment.getInstance();
        LocationStore location = LocationStore.getInstance();
        Map<String, Object> params = new HashMap<>();
        // A missing token is sent as an empty string rather than null.
        params.put(NetConstants.CommonParams.TOKEN, valueOf(CommonParams.getInstance().getToken()));
        params.put(NetConstants.CommonParams.CITY_ID, location.getCityId());
        params.put(NetConstants.CommonParams.LAT, location.getLatitude());
        params.put(NetConstants.CommonParams.LNG, location.getLongitude());
        params.put(NetConstants.CommonParams.APPID, env.getAppId());
        params.put(NetConstants.CommonParams.ACCESS_KEY_ID, env.getAccessKeyId());
        params.put(NetConstants.CommonParams.COMPANY_ID, env.getCompanyId());
        params.put(NetConstants.CommonParams.PRODUCT_ID, env.getProductId());
        params.put(NetConstants.CommonParams.CHANNEL, env.getAppMarketChannel());
        params.put(NetConstants.CommonParams.APP_VERSION, env.getAppVersion());
        // Model and OS release come from the device build, not from preferences.
        params.put(NetConstants.CommonParams.MODEL, Build.MODEL);
        params.put(NetConstants.CommonParams.OS_VERSION, Build.VERSION.RELEASE);
        return params;
    }

    private static String valueOf(String value) {
        return value != null ? value : "";
    }
}
