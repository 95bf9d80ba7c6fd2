/*
 * Fixed-size cache keyed by DRNInstanceInfo. Each entry holds the same shared marker value, so the
 * map only tracks which infos were cached.
 */
package com.didi.drn.instancepool

import com.didi.drn.datamodel.BundleKey
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.util.FixedSizeCacheMap
import com.facebook.react.ReactInstanceManager

/**
 * reactInstance 缓存池
 */
class ReactInstanceCachePool(private val maxSize: Int) :
    FixedSizeCacheMap<DRNInstanceInfo, Any>(maxSize) {

    fun acquireReactInstance(key: BundleKey): ReactInstanceManager? {
        return null
    }

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        put(instance, DRNInstanceCacheManager.PRESENT)
    }

}
