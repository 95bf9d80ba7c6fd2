package com.didi.sdk.business.core.broadorder.cache

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didichuxing.apollo.sdk.IToggle

/**
 * 备选池缓存时长 Apollo 配置
 */
object BroadCacheApollo {
    private const val TAG = "BroadCacheApollo"
    private const val MAX_ORDER_LIFE_SECOND = 60 * 60

    /**
     * 备选池本地缓存时长（秒），对应 Apollo 配置项 cache_expire_time_second
     */
    private var cacheExpireTimeSecond: Int = 0

    /**
     * Runs on first access to the object: it registers a callback that re-reads the value whenever
     * the toggle changes, then reads it once right away.
     */
    init {
        val toggle = ApolloServiceProvider.getInstance()
            .getToggle("kfdriver_broadorder_cache") { t ->
                refreshConfig(t)
            }
        // Without this first read, the field stays 0 until a change callback fires.
        refreshConfig(toggle as IToggle)
    }

    /**
     * 获取备选池缓存时长（毫秒）。
     */
    @JvmStatic
    fun getCacheExpireTimeMs(): Long {
        // The 1000L literal makes the product a Long, so large second values do not overflow Int;
        // the default 3600 gives 3,600,000.
        return cacheExpireTimeSecond * 1000L
    }

    /**
     * How long a non-urgent broadcast order keeps its strive slot (ms): the cache lifetime.
     */
    @JvmStatic
    fun getDelayMillis(): Long = getCacheExpireTimeMs()

    private fun refreshConfig(toggle: IToggle) {
        // Falls back to 3600 seconds (one hour) when the experiment lacks the key.
        cacheExpireTimeSecond = toggle.getExperiment().getInt("cache_expire_time_second", MAX_ORDER_LIFE_SECOND)
        AppLogger.getInstance().info(
            TAG,
            "kfdriver_broadorder_cache: cache_expire_time_second=$cacheExpireTimeSecond"
        )
    }
}
