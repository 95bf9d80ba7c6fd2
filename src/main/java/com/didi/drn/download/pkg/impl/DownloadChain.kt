/*
 * Downloads a bundle archive into a temp folder under the bundles path, then hands the request to
 * the next step in the chain. The download location and file name are stored on the request, which
 * lets the later steps find the archive and lets deleteFile remove it. The temp archive is deleted
 * once the next step returns or the download fails.
 */
package com.didi.drn.download.pkg.impl

import android.content.Context
import android.os.SystemClock
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.FileDownloader
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.LogUtils
import com.didi.drn.download.pkg.utils.incrementCounter
import com.didi.drn.download.pkg.utils.trackBundleManagerDownload
import java.io.File

class DownloadChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // If any of the bundle name, URL or md5 is empty, it returns MissParams before touching
        // the disk.
        if (chainRequest.bundleInfo().getBundleName().isEmpty()
            || chainRequest.bundleInfo().getUrl().isEmpty()
            || chainRequest.bundleInfo().getMd5().isEmpty()
        ) {
            return getChainResult {
                setState(BundleDownloadState.MissParams.state())
                setMessage("bundleName，downloadUrl，md5等参数缺失")
            }
        }

        // deleteFile runs here before this method has set the path fields on the request, so it
        // uses whatever values the request already holds.
        val context: Context = chainRequest.context() ?: run {
            deleteFile(chainRequest)
            LogUtils.e("DownloadError, 下载失败, url = ${chainRequest.bundleInfo().getUrl()}")
            return getChainResult {
                setState(BundleDownloadState.DownloadFailed.state())
                setMessage("下载失败, url = ${chainRequest.bundleInfo().getUrl()}")
            }
        }

        // Archives go into a "temp" subfolder, which is created on first use.
        val destinationPath = BundleDownloadManager.getDRNBundlesPath(context) + "/temp"
        val destinationFolder = File(destinationPath)
        if (!destinationFolder.exists()) {
            destinationFolder.mkdirs()
        }
        val suffixName = FileUtils.getFileSuffix(chainRequest.bundleInfo().getUrl())
        LogUtils.d("suffixName = $suffixName")
        val zipFileName = "${chainRequest.bundleInfo().getBundleName()}@${chainRequest.bundleInfo().getVersion()}_${incrementCounter()}.${suffixName}"

        // Uptime is taken before the download so trackBundleManagerDownload can measure the time
        // it took.
        val downloadStartTime = SystemClock.uptimeMillis()
        val downloadFile = FileDownloader.downloadFile(
            chainRequest.bundleInfo().getUrl(),
            destinationPath,
            zipFileName
        )
        trackBundleManagerDownload(downloadFile, downloadStartTime)
        LogUtils.d("downloadFile = $downloadFile, url = ${chainRequest.bundleInfo().getUrl()}")

        // These must be set before the next step runs, because later steps and deleteFile read
        // them from the request.
        chainRequest.setBundlesPath(BundleDownloadManager.getDRNBundlesPath(context))
        chainRequest.setDestinationPath(destinationPath)
        chainRequest.setZipFileName(zipFileName)
        chainRequest.setSuffixName(suffixName)

        // The next step's result is returned as is, and the archive is deleted whether that step
        // succeeded or not.
        if (downloadFile) {
            val nextChain = getNextChain()
            if (nextChain != null) {
                val result = nextChain.handle(chainRequest)
                deleteFile(chainRequest)
                return result
            }
        }
        // Download failed or no next chain: clean up and report the failure
        deleteFile(chainRequest)
        LogUtils.e("DownloadError, 下载失败, url = ${chainRequest.bundleInfo().getUrl()}")
        return getChainResult {
            setState(BundleDownloadState.DownloadFailed.state())
            setMessage("下载失败, url = ${chainRequest.bundleInfo().getUrl()}")
        }
    }

    private fun deleteFile(chainRequest: ChainRequest) {
        FileUtils.deleteFile("${chainRequest.destinationPath()}/${chainRequest.zipFileName()}")
    }
}
