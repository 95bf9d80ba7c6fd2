/*
 * Gives the transToDownloadModel extension a named call site and delegates to it unchanged, adding
 * no mapping of its own.
 */
package com.draberio.bundle.manager.utils

import com.didi.drn.download.pkg.model.DownloadModel
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.util.transToDownloadModel

/** Turns the server's bundle infos into download models. */
object BundleMapper {
    fun transToDownloadModel(bundleInfo: BundleInfo): DownloadModel = bundleInfo.transToDownloadModel()
}
