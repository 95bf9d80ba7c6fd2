/*
 * Contract for one link in the bundle download chain: a link handles a request and may pass it on
 * to the link set as its next.
 */
package com.didi.drn.download.pkg.base

import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest

interface IBundleDownloadChain {

    fun getNext(): IBundleDownloadChain?

    fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain

    suspend fun handle(
        chainRequest: ChainRequest
    ): BundleDownloadResult
}
