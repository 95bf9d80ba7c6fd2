package com.didi.onehybrid.business.function.cache.resourceintercept

import android.util.LruCache
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * The memory cache of page resources; its size counts the bytes of the resources (at least 1 each),
 * so a maxSize of 1 or less holds nothing useful and the manager treats it as off.
 */
class ResourceMemCache(maxSize: Int) : LruCache<String, ICacheWebResource>(if (maxSize > 0) maxSize else 1) {

    override fun sizeOf(key: String, value: ICacheWebResource): Int {
        return maxOf(1, value.data?.size ?: 0)
    }
}
