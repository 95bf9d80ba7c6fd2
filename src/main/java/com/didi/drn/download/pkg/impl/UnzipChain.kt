/*
 * Extracts a downloaded bundle archive into a per-bundle, per-version directory. On failure it
 * returns an error result; otherwise it passes the same request to the next chain step, or reports
 * success if there is none.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadFileUtils
import com.didi.drn.download.pkg.utils.DownloadLog

internal class UnzipChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundle = chainRequest.bundle
        val bundleName = bundle.name

        // The path is built as bundlesPath/name/version/, so with bundlesPath "/data/b", name
        // "home" and version "3" the result is "/data/b/home/3/".
        val unzipDir = chainRequest.bundlesPath + "/$bundleName/${bundle.version}/"
        val aesZipFile = chainRequest.zipDir + "/" + chainRequest.zipName
        DownloadLog.logger.debug("aesZipFilePath = ${aesZipFile}")
        val isUnzipSuccess = DownloadFileUtils.unzipFile(aesZipFile, unzipDir)
        DownloadLog.logger.debug("isUnzipSuccess = $isUnzipSuccess, bundleName = ${bundleName}")
        if (!isUnzipSuccess) {
            //异常处理
            DownloadLog.logger.error("解压失败，bundleName = $bundleName, url = ${bundle.url}")
            // A failed unzip ends the chain here with the UnzipFailed state, so no later step
            // runs.
            return getChainResult {
                setState(BundleDownloadState.UnzipFailed.code)
                setMessage("zip解压失败, bundleName = $bundleName, url = ${bundle.url}")
            }
        }

        //容错处理
        val nextChain = getNextChain() ?: return getChainResult {
            setState(BundleDownloadState.Success.code)
            setMessage("bundle下载并解压成功, bundleName = $bundleName, url = ${bundle.url}")
        }
        // The unchanged request is forwarded, and the final success result is left to the later
        // steps.
        return nextChain.handle(chainRequest)
    }
}
