/*
 * Looks up a host by preferences key, falling back to AppConfig's pay host. The fallback is read
 * first so every path has it.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Hosts by key: each key is a host setting in the "app_config" preferences (see {@link AppConfig});
 * an unknown or empty key gives the pay host.
 */
public final class HostProvider {

    private static final HostProvider INSTANCE = new HostProvider();

    private HostProvider() {
    }

    public static HostProvider getInstance() {
        return INSTANCE;
    }

    public String getHost(String key) {
        String defHost = AppConfig.getInstance().getPayHost();
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app == null || TextUtils.isEmpty(key)) {
            return defHost;
        }
        SharedPreferences prefs = app.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // An absent key returns the pay host, but a key stored with an empty string returns that
        // empty string. Example: getHost(null) and an unwritten key both give the pay host.
        return prefs.getString(key, defHost);
    }
}
