/*
 * Picks a KVStorageServiceProvider once, when the holder first creates the registry, and then asks
 * it for a new Storage on every getStorage call; nothing is cached per name. Without a provider it
 * falls back to a SharedPreferencesStorage over the application instance.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage;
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

    /**
     * Resolved once, so a provider that appears after the first getInstance is not seen.
     */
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
        return new SharedPreferencesStorage(name, HHDriverApplication.getInstance(), false, false);
    }
}
