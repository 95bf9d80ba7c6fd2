package com.didi.onehybrid

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor

/**
 * The engine's configuration: the size of the resource memory cache (bytes; 1 or less turns it
 * off) and the resource chain every page request runs through, in order.
 */
class FusionConfig(
    val cacheSize: Int,
    val interceptors: List<WebResourceInterceptor>
)
