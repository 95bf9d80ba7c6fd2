/*
 * Short-circuits the download chain when a bundle's version is already on disk, so the same
 * version is not fetched twice.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import java.io.File

/**
 * First link of the download chain: a bundle whose version is already unpacked under
 * bundlesPath/<name>/<version>/ (its meta.json is there) is not fetched again; the run ends with
 * Success. Otherwise the next link runs.
 */
class CacheChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundle = chainRequest.bundle
        val bundlesPath = chainRequest.bundlesPath
        // An unset bundles root, or an empty name or version, skips the check instead of probing a
        // malformed path.
        if (bundlesPath != null && bundle.name.isNotEmpty() && bundle.version.isNotEmpty()) {
            // Example: root /files/DRNBundles, name FH-TestBundle and version 1.00.001 give
            // /files/DRNBundles/FH-TestBundle/1.00.001/meta.json; only this one file decides a
            // hit.
            val meta = File("$bundlesPath/${bundle.name}/${bundle.version}/meta.json")
            if (meta.isFile) {
                DownloadLog.logger.log("cache hit, bundleName = ${bundle.name}, version = ${bundle.version}")
                return getChainResult {
                    state = BundleDownloadState.Success.value
                    message = "bundle已存在, bundleName = ${bundle.name}, version = ${bundle.version}"
                }
            }
        }
        // With no next link the run reports DownloadFailed, since nothing could fetch the bundle.
        return getNextChain()?.handle(chainRequest) ?: getChainResult {
            state = BundleDownloadState.DownloadFailed.value
            message = "no next chain, bundleName = ${bundle.name}"
        }
    }
}
