/*
 * Requests one bundle's record and, on a success code, passes its name and version to
 * BundleEventTracker for an asynchronous update whose result is only logged.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.log.Logger2
import com.draberio.bundle.manager.repo.BundleRepository

/**
 * bundle 更新检查
 */
internal object DRNUpdater {
    /**
     * bundle检查更新
     */
    suspend fun checkUpdateSingleBundle(bundleName: String) {
        val requestSingleBundle = BundleRepository().requestSingleBundle(bundleName, "")
        // A null response and a non-zero code both reach the else branch, whose message names only
        // the null case.
        if (requestSingleBundle != null && requestSingleBundle.code == 0) {
            // Success with null data ends silently.
            requestSingleBundle.data?.let {
                BundleEventTracker.updateAsync(it.name, it.version, false) { result ->
                    Logger2.info("bundle异步更新结果，$result")
                }
            }
        } else {
            Logger2.error("checkUpdateSingleBundle, fetch 接口response = null")
        }
    }
}
