/*
 * Caps a LinkedHashMap by evicting in insertion order.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Insertion-ordered map that drops its eldest entry once it holds more than maxSize entries.
 */
public class BoundedSizeMapCache<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public BoundedSizeMapCache(int maxSize) {
        super(16, 0.75f, false);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // For example, with maxSize 2, putting a, b and c drops a; putting b again keeps its
        // place, because access order is off.
        return size() > maxSize;
    }
}
