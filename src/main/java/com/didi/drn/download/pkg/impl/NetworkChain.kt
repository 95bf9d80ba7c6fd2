/*
 * Wraps download and MD5 check into one link of the chain.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest

/**
 * The network link: downloads the archive (DownloadChain), checks its MD5 (CheckMD5Chain), then
 * hands on to the links after this one. Any failure of the two steps ends the run with their state.
 */
class NetworkChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // Built for each run and wired back to front: the check gets this link's successor, then
        // download gets the check, so the whole chain is linked before download.handle starts.
        val check = CheckMD5Chain()
        getNextChain()?.let { check.setNext(it) }
        val download = DownloadChain()
        download.setNext(check)
        return download.handle(chainRequest)
    }
}
