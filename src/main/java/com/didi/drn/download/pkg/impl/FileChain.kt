/*
 * Wraps the unpack step as one link of the download chain.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest

/**
 * The file link: unpacks the (decrypted) archive into bundlesPath/<name>/<version>/ (UnzipChain);
 * Success when it is the last link, else the links after it run.
 */
class FileChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // A new UnzipChain is made for each run and linked to this link's successor before handle,
        // so runs share no state and the result is UnzipChain's.
        val unzip = UnzipChain()
        getNextChain()?.let { unzip.setNext(it) }
        return unzip.handle(chainRequest)
    }
}
