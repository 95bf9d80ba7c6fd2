/*
 * Hashes a file's full contents with MD5 and returns the digest as lowercase hex, or null if
 * opening, reading or hashing throws.
 */
package com.didi.drn.download.pkg.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

class MD5Utils {
    companion object {
        /** Same as [calculateMD5]. */
        fun getMD5(file: File): String? = calculateMD5(file)

        fun calculateMD5(file: File): String? {
            return try {
                val fis = FileInputStream(file)
                val buffer = ByteArray(1024)
                val digest = MessageDigest.getInstance("MD5")
                var numRead: Int
                // read returns -1 at end of file, and only the numRead bytes filled by each read
                // are hashed.
                while (fis.read(buffer).also { numRead = it } != -1) {
                    digest.update(buffer, 0, numRead)
                }
                fis.close()
                val md5Bytes = digest.digest()
                val hexString = StringBuilder()
                for (b in md5Bytes) {
                    // Each byte becomes two hex digits, including negative ones (byte -1 gives
                    // "ff"), so the 16-byte digest yields a 32-character string.
                    val hex = String.format("%02x", b)
                    hexString.append(hex)
                }
                hexString.toString()
            } catch (e: Exception) {
                null
            }
        }
    }
}
