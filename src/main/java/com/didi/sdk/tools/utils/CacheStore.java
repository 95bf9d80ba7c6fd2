/*
 * Process-wide key-value map behind one eagerly created instance. Null keys are ignored
 * everywhere, and since the map holds no nulls, storing null is the same as removing the key.
 */
package com.didi.sdk.tools.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A small in-memory store of flags and values shared between the parts of a page (and across
 * pages while the process lives); nothing is written to disk.
 */
public final class CacheStore {

    private static final CacheStore INSTANCE = new CacheStore();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    /** Stores the value under the key; a null value removes the key. */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        // ConcurrentHashMap rejects null values, so a null becomes a removal instead of an
        // exception.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /** The value under the key, or null; the caller names the type it stored. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return key == null ? null : (T) values.get(key);
    }

    public boolean contains(String key) {
        return key != null && values.containsKey(key);
    }

    public void remove(String key) {
        if (key != null) {
            values.remove(key);
        }
    }
}
