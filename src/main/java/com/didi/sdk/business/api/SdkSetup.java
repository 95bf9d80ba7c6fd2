/*
 * setup replaces the whole settings map with an unmodifiable copy and logs its keys, and readers
 * get either that map or single values from it. Before setup, or after setup(null), the map is
 * empty and every getSetting answers null.
 */
package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings handed to the SDKs at start (AppConfig.getSettings()); an SDK reads a setting
 * by its key.
 */
public final class SdkSetup {

    private static final SdkSetup INSTANCE = new SdkSetup();

    private volatile Map<String, Object> settings = Collections.emptyMap();

    private SdkSetup() {
    }

    public static SdkSetup getInstance() {
        return INSTANCE;
    }

    public void setup(Map<String, Object> settings) {
        // Copying first keeps later changes to the caller's map out, and the unmodifiable wrapper
        // stops readers from changing it.
        this.settings = settings != null ? Collections.unmodifiableMap(new HashMap<>(settings)) : Collections.emptyMap();
        AppLogger.getInstance().info("SdkSetup", "setup with " + this.settings.keySet());
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public Object getSetting(String key) {
        return settings.get(key);
    }
}
