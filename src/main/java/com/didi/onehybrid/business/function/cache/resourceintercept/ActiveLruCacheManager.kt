/*
 * Keeps web resources in one lazily created in-memory LRU cache sized from the engine config, and
 * shrinks that cache after garbage collections. Reads, writes and removals first check the cache's
 * maximum size, and a maximum of 1 or less makes the cache behave as if it were switched off.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.GcObserver
import com.didi.onehybrid.util.Logger2
import com.didi.onehybrid.util.MemoryFeatureFlag

/**
 * 内存缓存
 */
object ActiveLruCacheManager {
    /**
     * LRU 缓存 保存 资源对象
     */
    private val mLruCacheDelegate  = lazy {
        // The cache is built on first access, so FusionEngine's config must be available before
        // any member here is used.
        ResourceMemCache(FusionEngine.getConfig().cacheSize)
    }

    private val mLruCache
    by mLruCacheDelegate

    private const val TAG = "ActiveLruCacheManager"

    init {
        GcObserver.addListener(Runnable {
            val maxSize = maxSize()
            Logger2.log(TAG, "GC happened, ActiveLruCacheManager size $maxSize")
            if (MemoryFeatureFlag.isEnabled()) {
                // With the flag on, each GC halves the capacity, for example 40 to 20 to 10 to 5
                // to 2 to 1. Once the capacity reaches 1, halving stops and get, put and remove do
                // nothing.
                if (maxSize > 1) {
                    resize(maxSize / 2)
                    Logger2.log(TAG, "ActiveLruCacheManager  resize ,size ${this.maxSize()}")
                }
            }

        })
    }

    /**
     * 内存中获取
     */
    fun get(key: String): ICacheWebResource? {
        return if (mLruCache.maxSize() > 1) {
            if (mLruCache.size() <= 0) {
                null
            } else {
                mLruCache[key] as ICacheWebResource?
            }
        } else {
            null
        }
    }

    /**
     * 放进内存
     */
    fun put(key: String, resource: ICacheWebResource) {
        if (mLruCache.maxSize() <= 1) {
            return
        }
        mLruCache.put(key, resource)
    }

    /**
     * 从内存中删除
     */
    fun remove(key: String) {
        if (mLruCache.maxSize() <= 1) {
            return
        }
        if (mLruCache.size() <= 0) {
            return
        }
        if (key.isEmpty()) {
            return
        }
        mLruCache.remove(key)
    }

    /**
     * 重置 Cache 大小
     *
     * @param maxSize 需要调整到的大小
     */
    fun resize(maxSize: Int) {
        // Zero or negative sizes are rejected. A size of 1 is accepted, but it switches caching
        // off.
        if (maxSize <= 0) {
            Logger2.log(TAG, " LruCache resize failed, maxSize $maxSize")
            return
        }
        mLruCache.resize(maxSize)
    }

    /**
     * @return 获取当前最大容量
     */
    fun maxSize(): Int = mLruCache.maxSize()

}
