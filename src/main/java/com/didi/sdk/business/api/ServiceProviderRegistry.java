package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * Hands out the app's named key-value stores, made by the {@link KVStorageServiceProvider} found
 * through the service loader; without one, each store is the SharedPreferences file of that name.
 */
public final class ServiceProviderRegistry {

    private static final class Holder {
        static final ServiceProviderRegistry INSTANCE = new ServiceProviderRegistry();
    }

    private final KVStorageServiceProvider kvStorageProvider =
            ServiceLoader.load(KVStorageServiceProvider.class).get();

    private ServiceProviderRegistry() {
    }

    public static ServiceProviderRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public KVStorageServiceProvider.Storage getStorage(String name) {
        KVStorageServiceProvider provider = kvStorageProvider;
        if (provider != null) {
            return provider.createStorage(name);
        }
        return new PreferencesStorage(name);
    }

    private static final class PreferencesStorage implements KVStorageServiceProvider.Storage {

        private final String name;

        PreferencesStorage(String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            HHDriverApplication app = HHDriverApplication.getInstance();
            return app != null ? app.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            SharedPreferences prefs = prefs();
            return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
        }

        @Override
        public void putBoolean(String key, boolean value) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putBoolean(key, value).apply();
            }
        }

        @Override
        public int getInt(String key, int defValue) {
            SharedPreferences prefs = prefs();
            return prefs != null ? prefs.getInt(key, defValue) : defValue;
        }

        @Override
        public void putInt(String key, int value) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putInt(key, value).apply();
            }
        }
    }
}
