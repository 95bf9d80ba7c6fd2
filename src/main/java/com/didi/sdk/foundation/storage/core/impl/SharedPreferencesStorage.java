/*
 * Reads and writes booleans and ints in one named SharedPreferences file, opened in the
 * constructor. A missing key gives the default, and a key holding another type throws
 * ClassCastException.
 */
package com.didi.sdk.foundation.storage.core.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.KVStorageServiceProvider;

/**
 * Key-value store kept in the SharedPreferences file of the given name.
 */
public class SharedPreferencesStorage implements KVStorageServiceProvider.KVStorage {

    private final SharedPreferences prefs;

    @SuppressWarnings("deprecation")
    public SharedPreferencesStorage(String name, Context context, boolean multiProcess, boolean systemLog) {
        // MODE_MULTI_PROCESS is deprecated, hence the suppression; false keeps the file private to
        // the app.
        this.prefs = context.getSharedPreferences(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk asynchronously. A read right after sees
        // the new value, but a disk write failure goes unreported.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
