/*
 * Wraps one SharedPreferences in Prefs, which StorageFactory builds for each file name. Writes go
 * through apply, so a read right after a write sees the new value, while the disk write happens
 * later without blocking the caller.
 */
package com.didi.sdk.business.api;

import android.content.SharedPreferences;

/**
 * Holder of the preferences type: one named SharedPreferences file of the app.
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    public static final class Prefs {
        private final SharedPreferences prefs;

        public Prefs(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** A null value removes the key. */
        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }
    }
}
