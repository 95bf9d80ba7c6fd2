/*
 * Exposes the key-value storage service through the SPI annotation and hands configuration and
 * storage creation to KVStorageFactory. Both createStorage overloads route through the matching
 * create overload, which builds a new factory for each call.
 */
package com.didi.sdk.foundation.storage;

import com.didi.sdk.business.api.KVStorageConfig;
import com.didi.sdk.business.api.KVStorageServiceProvider;
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(KVStorageServiceProvider.class)
public class KVStorageServiceProviderImpl implements KVStorageServiceProvider {
    @Override
    public void setConfig(KVStorageConfig config) {
        // The config goes to the factory's static init, so it is shared by every factory instance
        // rather than held here.
        KVStorageFactory.init(config);
    }

    @Override
    public KVStorageConfig getConfig() {
        return KVStorageFactory.constructDefaultConfig();
    }

    @Override
    public KVStorageServiceProvider.Storage createStorage(String s) {
        return create(s);
    }

    @Override
    public KVStorageServiceProvider.Storage createStorage(String s, boolean separateProcess) {
        return create(s, separateProcess);
    }

    @Override
    public KVStorageServiceProvider.KVStorage create(String hash) {
        return new KVStorageFactory().create(hash);
    }

    @Override
    public KVStorageServiceProvider.KVStorage create(String hash, boolean separateProcess) {
        return new KVStorageFactory().create(hash, separateProcess);
    }
}
