/*
 * Immutable holder of the settings the key-value store provider reads when it makes stores; every
 * field is set once in the constructor and only read back through getters, so changing a setting
 * means building a new instance.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * How the key-value stores are made: the application, whether their log goes to Logcat, and the
 * storage type (1 SharedPreferences, 2 MMKV).
 */
public final class KVStorageConfig {

    private final Application app;
    private final boolean debugEnabled;
    /**
     * Kept as given: the constructor does not check that the value is 1 or 2.
     */
    private final int storageType;
    private final boolean crashProofEnabled;

    public KVStorageConfig(Application app, boolean isDebugEnabled, int storageType, boolean crashProofEnabled) {
        this.app = app;
        this.debugEnabled = isDebugEnabled;
        this.storageType = storageType;
        this.crashProofEnabled = crashProofEnabled;
    }

    public Application getApp() {
        return app;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int getStorageType() {
        return storageType;
    }

    /**
     * The stores are opened by one process only: SharedPreferences files are not opened in
     * multi-process mode.
     */
    public boolean isMultiProcess() {
        // Constant, not taken from the constructor, so no instance of this config can ask for
        // multi-process stores.
        return false;
    }

    public boolean isCrashProofEnabled() {
        return crashProofEnabled;
    }
}
