/*
 * Reads and writes booleans and ints in one named MMKV instance, fetched once in the constructor.
 * A missing key returns the given default, and encode stores the value with no separate commit
 * step.
 */
package com.didi.sdk.foundation.storage.core.impl;

import android.content.Context;

import com.didi.sdk.business.api.KVStorageServiceProvider;
import com.tencent.mmkv.MMKV;

/**
 * Key-value store kept in the MMKV instance of the given name (MMKV must be initialized first, see
 * KVStorageFactory.init).
 */
public class MmkvStorage implements KVStorageServiceProvider.KVStorage {

    private final MMKV mmkv;

    public MmkvStorage(String name, Context context, boolean systemLog) {
        this.mmkv = MMKV.mmkvWithID(name);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mmkv.decodeBool(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public int getInt(String key, int defValue) {
        return mmkv.decodeInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mmkv.encode(key, value);
    }
}
