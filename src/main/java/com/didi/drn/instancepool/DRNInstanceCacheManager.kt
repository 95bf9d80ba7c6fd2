/*
 * Routes React instance requests to two pools: a fixed-size info cache with capacity 5 and a pool
 * of prepared ReactHost objects. Lookups draw only from the prepared pool, and only for
 * MULTI_MODULE configs. Every other load mode gets null.
 */
package com.didi.drn.instancepool

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.impl.PrepareReactInstancePool
import com.didi.drn.util.Logger2
import com.facebook.react.ReactHost

/**
 * ReactInstance 的缓存池 Manager
 */
object DRNInstanceCacheManager {

    /**
     * 缓存池
     */
    private val sReactInstanceCachePool = ReactInstanceCachePool(5)

    /**
     * 提前创建 reactInstance 的缓存池
     */
    private val sPrepareReactInstancePool = PrepareReactInstancePool()

    private var TAG = "DRNInstanceCacheManager"

    /**
     * Shared marker value stored against every cached info key, so the cache pool records
     * membership rather than data.
     */
    internal val PRESENT = Object()

    fun releasePrepareReactInstance(instance: ReactHost) {
        sPrepareReactInstancePool.releasePrepareReactInstance(instance)
    }

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        sReactInstanceCachePool.cacheReactInstance(instance)
    }

    fun getCachedReactInstance(info: DRNInstanceInfo): ReactHost? = getCachedReactInstanceIfExist(info)

    fun getCachedReactInstanceIfExist(info: DRNInstanceInfo): ReactHost? {
        return if (info.config.loadMode == DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE) {
            val instance = sPrepareReactInstancePool.acquireReactHost()
            // The container is told PRELOAD only when a host was actually returned. The log below
            // runs either way and prints null on a miss.
            instance?.let {
                info.container?.onEngineState(DRNInstanceState.PRELOAD)
            }
            Logger2.logTagged(TAG, "return prepare ReactInstance, $instance")
            instance
        } else null
    }

}
