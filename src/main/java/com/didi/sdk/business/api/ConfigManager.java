/*
 * Reads page settings from the "app_config" preferences through one shared instance that owns a
 * HelpConfig. Each getter reads the preference anew, so a value written elsewhere is seen on the
 * next call.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Settings of the driver's pages that the configuration gives, kept in the "app_config"
 * preferences like {@link AppConfig}'s hosts.
 */
public final class ConfigManager {

    private static final String PREFS = "app_config";

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final HelpConfig helpConfig = new HelpConfig();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public HelpConfig getHelpConfig() {
        return helpConfig;
    }

    /**
     * The default is returned both before the application exists and when the key is absent. For
     * example, setting("help_url", "") gives "" in either case.
     */
    private static String setting(String key, String defValue) {
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app == null) {
            return defValue;
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    /**
     * The help (customer service) page of the trip pages.
     */
    public static final class HelpConfig {

        /** The help page's url (setting "help_url"); empty when none is configured. */
        public String getDefaultUrl() {
            return setting("help_url", "");
        }
    }
}
