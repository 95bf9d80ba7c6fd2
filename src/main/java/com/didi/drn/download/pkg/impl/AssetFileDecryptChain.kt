/*
 * Decrypts an AES-encrypted bundle zip shipped in the app's assets and passes the decrypted copy
 * to the next chain step. The request's zipName, tempDir and dirPath are rewritten first, so later
 * steps read the decrypted file from the bundles directory instead of the asset.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.AesFileUtils
import com.didi.drn.download.pkg.utils.BundleFileUtils
import com.didi.drn.download.pkg.utils.DownloadLog

internal class AssetFileDecryptChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        chainRequest.context?.let {
            // 使用FileUtils解密此文件，获取tempDir和dirPath
            val decryptZipName = "aes_${chainRequest.zipName}"
            val decryptResult = AesFileUtils.AesDecryptor.decrypt(it,
                    "DRNBundles/",
                    chainRequest.zipName,
                    "DRNBundles/temp/",
                    decryptZipName)
            DownloadLog.logger.log("asset, aes解密 $decryptResult, zipName = ${chainRequest.zipName}")
            if (decryptResult) {
                // Later steps must open the decrypted file, not the encrypted asset name.
                chainRequest.zipName = decryptZipName
                chainRequest.context?.let { context ->
                    chainRequest.tempDir = BundleDownloadManager.getDRNBundlesPath(context) + "/temp/"
                    chainRequest.dirPath = BundleDownloadManager.getDRNBundlesPath(context)
                }

                nextChain?.let {
                    // The temp files are deleted only after the next step returns, because that
                    // step still reads the decrypted zip.
                    val result = it.handle(chainRequest)
                    BundleFileUtils.deleteFile(chainRequest.dirPath + "/" + chainRequest.tempDir)
                    return result
                }
            }
        }
        // Reached when context is null, decryption fails, or there is no next step.
        return getChainResult {
            state = BundleDownloadState.DecryptFailed.value
            message = "assetBundle 解密失败， zipName=${chainRequest.zipName}"
        }
    }
}
