/*
 * Each getSetting call opens the file named "setting_" plus the group name and wraps it in a new
 * Setting; for example, group "voice" uses file "setting_voice". Two calls with the same name work
 * on the same SharedPreferences. Writes use apply, so they are visible at once and reach disk
 * later.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of the business modules, each group in its own SharedPreferences file.
 */
public final class SettingServiceProvider implements SettingService {

    private static final SettingServiceProvider INSTANCE = new SettingServiceProvider();

    private SettingServiceProvider() {
    }

    public static SettingServiceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Setting getSetting(String name) {
        final SharedPreferences prefs = AppContextProvider.getInstance().getAppContext()
                .getSharedPreferences("setting_" + name, Context.MODE_PRIVATE);
        return new Setting() {
            @Override
            public int getInt(String key, int defValue) {
                return prefs.getInt(key, defValue);
            }

            @Override
            public void putInt(String key, int value) {
                prefs.edit().putInt(key, value).apply();
            }
        };
    }
}
