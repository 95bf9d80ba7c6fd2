/*
 * Base for chain links: keeps the successor that setNext assigns and getNext returns, and builds
 * results through getChainResult so subclasses set only the fields they need.
 */
package com.didi.drn.download.pkg.base

import com.didi.drn.download.pkg.model.BundleDownloadResult

abstract class AbsDownloadChain: IBundleDownloadChain {

    /**
     * The JVM getter is renamed so it does not clash with the explicit getNextChain method.
     */
    @get:JvmName("nextChainLink")
    var nextChain: IBundleDownloadChain? = null

    fun getNextChain(): IBundleDownloadChain? = nextChain

    override fun getNext(): IBundleDownloadChain? {
         return nextChain
    }

    override fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain {
        nextChain = chain
        return chain
    }

    fun getChainResult(
        result: BundleDownloadResult.() -> Unit
    ): BundleDownloadResult {
        val downloadResult = BundleDownloadResult()
        result.invoke(downloadResult)
        return downloadResult
    }
}
