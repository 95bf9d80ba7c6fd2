/*
 * Callers get a Setting by group name, then read and write ints by key within it.
 */
package com.didi.sdk.business.api;

/**
 * Named groups of settings of the business modules.
 */
public interface SettingService {

    /**
     * One group of settings, kept across runs.
     */
    interface Setting {
        int getInt(String key, int defValue);

        void putInt(String key, int value);
    }

    Setting getSetting(String name);
}
