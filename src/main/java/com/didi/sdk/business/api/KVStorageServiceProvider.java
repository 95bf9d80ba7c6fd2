/*
 * Contract for a provider of named key-value stores: the caller hands it a KVStorageConfig, then
 * asks for stores by name and reads and writes them through typed get and put calls that take a
 * default.
 */
package com.didi.sdk.business.api;

/**
 * Creates named key-value stores. The implementation is the one registered for the service loader.
 */
public interface KVStorageServiceProvider {

    /**
     * Sets how the stores are made; it takes effect when no store was made before.
     */
    void setConfig(KVStorageConfig config);

    KVStorageConfig getConfig();

    Storage createStorage(String name);

    Storage createStorage(String name, boolean separateProcess);

    /**
     * The create overloads return the KVStorage subtype, which adds nothing to Storage here; the
     * separateProcess overloads take one extra flag for each store.
     */
    KVStorage create(String name);

    KVStorage create(String name, boolean separateProcess);

    /**
     * A named store of values.
     */
    interface Storage {
        boolean getBoolean(String key, boolean defValue);

        void putBoolean(String key, boolean value);

        int getInt(String key, int defValue);

        void putInt(String key, int value);
    }

    /**
     * A store made by one of the storage engines.
     */
    interface KVStorage extends Storage {
    }
}
