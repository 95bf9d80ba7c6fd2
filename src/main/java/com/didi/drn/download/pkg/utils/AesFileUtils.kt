/*
 * Turns encrypted bundle archives, from a file or from the app's assets, into plain zip files;
 * both entry points end in the stream decrypt, which reads the IV, decrypts the rest and removes
 * its output when anything fails.
 */
package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec

/**
 * Decrypts bundle archives. An encrypted archive is the 16-byte IV followed by the AES/CBC/PKCS5
 * cipher text of the zip, under the key of AESUtil (the binary form of what AESUtil does with
 * Base64 text).
 */
object AesFileUtils {

    /** Decrypts source into target; false (and no target left) when it can't. */
    fun decrypt(source: File, target: File): Boolean {
        // Checked first so that a missing source or a folder fails without creating target.
        if (!source.isFile) {
            DownloadLog.logger.error("aes decrypt, no file ${source.path}")
            return false
        }
        // use closes the source stream whether decrypt returns or throws.
        return source.inputStream().use { decrypt(it, target) }
    }

    internal fun decrypt(input: InputStream, target: File): Boolean {
        return try {
            val iv = ByteArray(16)
            var read = 0
            // read may deliver fewer bytes than asked, so the loop runs until 16 bytes are in or
            // the stream ends (-1).
            while (read < iv.size) {
                val n = input.read(iv, read, iv.size - read)
                if (n < 0) break
                read += n
            }
            // Input shorter than the IV fails before target exists, so there is nothing to delete.
            if (read < iv.size) {
                DownloadLog.logger.error("aes decrypt, archive shorter than its iv")
                return false
            }
            val cipher = Cipher.getInstance(AESUtil.ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, AESUtil.generateKey(""), IvParameterSpec(iv))
            // Creates target's folder so that outputStream can open the file.
            target.parentFile?.mkdirs()
            CipherInputStream(input, cipher).use { cis ->
                target.outputStream().use { out -> cis.copyTo(out) }
            }
            true
        } catch (e: Exception) {
            DownloadLog.logger.error("aes decrypt, ${e.message}")
            // Removes a partly written target so that a failed decrypt leaves no file.
            target.delete()
            false
        }
    }

    /** Decrypts the archives shipped in the app's assets. */
    object AesDecryptor {

        /**
         * Decrypts the asset assetDir/assetName into filesDir/outDir/outName; false when the asset is
         * missing or doesn't decrypt.
         */
        fun decrypt(context: Context, assetDir: String, assetName: String?, outDir: String, outName: String): Boolean {
            // A null or empty name fails without opening the assets.
            if (assetName.isNullOrEmpty()) return false
            return try {
                val target = File(File(context.filesDir, outDir), outName)
                context.assets.open(assetDir + assetName).use { decrypt(it, target) }
            } catch (e: Exception) {
                DownloadLog.logger.error("asset aes decrypt, ${e.message}")
                false
            }
        }
    }
}
