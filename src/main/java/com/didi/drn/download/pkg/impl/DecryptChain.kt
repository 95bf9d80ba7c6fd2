/*
 * Decrypts the downloaded bundle into a sibling file with an aes_ prefix, then hands the request
 * to the next link, pointed at that file. The decrypted copy is deleted once the next link
 * returns. A DecryptFailed result comes back if decryption fails or no next link exists.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.utils.AesFileUtils
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileUtils
import java.io.File

class DecryptChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundleFile = File("${chainRequest.dirPath}/${chainRequest.fileName}")
        val aesFileName = "aes_${chainRequest.fileName}"
        val decryptFilePath = "${chainRequest.dirPath}/${aesFileName}"
        val decryptFile =
            File(decryptFilePath)
        val decryptRes = AesFileUtils.decrypt(bundleFile, decryptFile)
        DownloadLog.logger.log("aes解密 $decryptRes, url = ${chainRequest.bundle.downloadUrl}")
        if (decryptRes) {
            // This changes the shared request, so later links read the decrypted copy; for
            // example, a.zip becomes aes_a.zip.
            chainRequest.fileName = aesFileName
            nextChain?.let {
                val decompressRes = it.handle(chainRequest)
                FileUtils.deleteFile(decryptFilePath) // 删除未加压文件
                return decompressRes
            }
        }
        // Decryption failed, or there is no next chain to hand the decrypted file to
        return getChainResult {
            state = BundleDownloadState.DecryptFailed.state
            message = "解密失败， downloadURL=${chainRequest.bundle.downloadUrl}"
        }
    }
}
