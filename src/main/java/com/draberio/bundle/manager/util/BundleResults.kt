/*
 * Helpers that feed a result callback a DRNBundleResult filled by a block, and copy a BundleInfo's
 * download fields into a new DownloadModel.
 */
package com.draberio.bundle.manager.util

import com.didi.drn.download.pkg.model.DownloadModel
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult

// Builds a result with the given block and hands it to this callback.
internal fun Function1<DRNBundleResult, Unit>.result(result: DRNBundleResult.() -> Unit) {
    val bundleResult = DRNBundleResult()
    // The block fills a fresh result before the callback sees it.
    result.invoke(bundleResult)
    invoke(bundleResult)
}

internal fun BundleInfo.transToDownloadModel(): DownloadModel {
    return DownloadModel().apply {
        // The label is needed because inside apply these names refer to the DownloadModel.
        name = this@transToDownloadModel.name
        version = this@transToDownloadModel.version
        url = this@transToDownloadModel.url
        md5 = this@transToDownloadModel.md5
        size = this@transToDownloadModel.size
        type = this@transToDownloadModel.type
    }
}
