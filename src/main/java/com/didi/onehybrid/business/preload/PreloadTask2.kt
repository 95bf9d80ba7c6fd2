package com.didi.onehybrid.business.preload

import com.didi.onehybrid.util.log.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * Preloaded pages: a page loaded in the background tells (through PreLoadRateModule) that it has
 * loaded; the time of that is kept by url.
 */
object PreloadTask2 {

    private val loadedPages = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun onPageLoaded(url: String) {
        loadedPages[url] = System.currentTimeMillis()
        Logger2.log("PreloadTask2", "page loaded $url")
    }

    /** When the url's page said it loaded; null while it has not. */
    @JvmStatic
    fun loadedAt(url: String): Long? = loadedPages[url]
}
