/*
 * Compares the zip at dirPath/zipName with the MD5 expected in the bundle metadata, and forwards
 * the request to the next chain step only when they match.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.BundleFileUtils
import com.didi.drn.download.pkg.utils.DownloadLog

internal class CheckMD5Chain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // dirPath and zipName may already have been rewritten by an earlier step, such as the
        // asset decryptor.
        val isCheckSuccess = BundleFileUtils.checkFileMD5(chainRequest.dirPath, chainRequest.zipName, chainRequest.bundle.md5)
        DownloadLog.logger.log("isCheckMD5Success = $isCheckSuccess, url = ${chainRequest.bundle.url}")
        if (isCheckSuccess) {
            nextChain?.let {
                return it.handle(chainRequest)
            }
        }
        // A mismatch and a match with no next step both report MD5CheckFailed.
        return getChainResult {
            state = BundleDownloadState.MD5CheckFailed.value
            message = "MD5验证失败, url = ${chainRequest.bundle.url}"
        }
    }
}
