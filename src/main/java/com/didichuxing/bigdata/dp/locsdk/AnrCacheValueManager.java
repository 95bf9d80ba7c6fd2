/*
 * Implements a process-wide key/value cache that stamps each entry with the time it was last
 * written. The expiry window is read once from ApolloProxy when the singleton is created. Readers
 * can ask whether a value is younger than that window: getIfFresh and isFresh apply the window,
 * while getInt and containsKey ignore it. put reuses an existing entry's holder and overwrites its
 * data and timestamp. Nothing in this class drops stale entries except remove.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnrCacheValueManager {
    public final int expireMillis = ApolloProxy.getCacheExpireMillis();
    public final Map<String, CacheValue<?>> cache = new ConcurrentHashMap<String, CacheValue<?>>();

    public static AnrCacheValueManager getInstance() {
        return Holder.getInstance();
    }

    public <T> void put(@NonNull String key, T data) {
        @SuppressWarnings("unchecked")
        CacheValue<T> val = (CacheValue<T>) cache.get(key);
        if (val == null) {
            val = new CacheValue<T>();
            cache.put(key, val);
        }
        val.data = data;
        val.timestamp = System.currentTimeMillis();
    }

    public boolean containsKey(@NonNull String key) {
        return cache.containsKey(key);
    }

    public void putInt(@NonNull String key, int value) {
        put(key, value);
    }

    /**
     * The stored int whether fresh or not; defaultValue when absent or not an int.
     */
    public int getInt(@NonNull String key, int defaultValue) {
        CacheValue<?> val = cache.get(key);
        // A stored value of another type, or a null value, falls back to defaultValue.
        if (val != null && val.data instanceof Integer) {
            return (Integer) val.data;
        }
        return defaultValue;
    }

    public void remove(@NonNull String key) {
        cache.remove(key);
    }

    public int getExpireMillis() {
        return expireMillis;
    }

    public boolean isFresh(@NonNull String key) {
        CacheValue<?> val = cache.get(key);
        // Freshness is inclusive: with a 1000 ms window, an entry written exactly 1000 ms ago is
        // fresh, and one written 1001 ms ago is not.
        return val != null && val.isFresh(expireMillis);
    }

    @SuppressWarnings("unchecked")
    public <T> T getIfFresh(@NonNull String key, T defaultValue) {
        // The cast is unchecked, so a stored value of a different type surfaces as a
        // ClassCastException where the caller uses the result, not here.
        CacheValue<T> val = (CacheValue<T>) cache.get(key);
        if (val != null && val.isFresh(expireMillis)) {
            // A fresh entry whose data is null returns null rather than defaultValue.
            return val.data;
        }
        return defaultValue;
    }

    public static class CacheValue<T> {
        public T data;
        public long timestamp = 0L;

        private CacheValue() {
        }

        public boolean isFresh(int expire) {
            // Uses wall-clock time, so moving the device clock backward makes entries look fresh
            // for longer.
            return System.currentTimeMillis() - timestamp <= expire;
        }
    }

    /**
     * The JVM creates the instance once, during class initialization on the first getInstance
     * call, without explicit locking.
     */
    public static class Holder {
        public static final AnrCacheValueManager instance = new AnrCacheValueManager();

        private Holder() {
        }

        public static AnrCacheValueManager getInstance() {
            return instance;
        }
    }
}
