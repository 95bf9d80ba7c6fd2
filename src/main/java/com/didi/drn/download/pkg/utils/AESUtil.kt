/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode. Each message is packed as a fresh
 * random 16-byte IV followed by the ciphertext, then Base64-encoded. decrypt splits that same
 * layout back apart, and both directions get their key from generateKey. Any exception is printed
 * and turned into an empty string, so callers cannot tell a failure from an empty result.
 */
package com.didi.drn.download.pkg.utils

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESUtil {

    companion object {
        const val ALGORITHM = "AES/CBC/PKCS5Padding"
        private const val KEY_LENGTH = 128

        // 加密方法，结果为 Base64(iv + 密文)
        fun encrypt(plainText: String, password: String): String {
            val key = generateKey(password)
            // A new IV per call means encrypting the same text twice gives different output.
            val iv = generateRandomIV()

            return try {
                val cipher = Cipher.getInstance(ALGORITHM)
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))

                val encryptedText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))

                // PKCS5 padding rounds the ciphertext up to whole 16-byte blocks. For example, a
                // 5-byte plaintext gives 16 cipher bytes, 32 bytes with the IV, and 44 Base64
                // characters.
                Base64.getEncoder().encodeToString(iv + encryptedText)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // 解密方法，前 16 字节为 iv
        fun decrypt(encryptedText: String, password: String): String {
            return try {
                val cipherText = Base64.getDecoder().decode(encryptedText)
                // Decoded input shorter than 16 bytes makes copyOfRange throw; the catch below
                // then returns an empty string.
                val iv = cipherText.copyOfRange(0, 16)
                val encryptedBytes = cipherText.copyOfRange(16, cipherText.size)

                val key = generateKey(password)
                val cipher = Cipher.getInstance(ALGORITHM)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))

                val decryptedText = cipher.doFinal(encryptedBytes)
                String(decryptedText, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // 使用固定密钥的前 16 字节生成 AES 密钥，password 未参与
        fun generateKey(password: String): SecretKeySpec {
            val key = "YOUR_AES_KEY_PLACEHOLDER_32CHARS"
            val keyBytes = key.toByteArray(Charsets.UTF_8)
            // Keeping the first 16 bytes yields a 128-bit AES key. A source string shorter than 16
            // bytes would make this throw.
            val adjustedKeyBytes = keyBytes.copyOfRange(0, 16)
            return SecretKeySpec(adjustedKeyBytes, "AES")
        }

        // 随机生成 IV
        fun generateRandomIV(): ByteArray {
            // CBC needs an IV equal to the 16-byte AES block size.
            val iv = ByteArray(16)
            val random = SecureRandom()
            random.nextBytes(iv)
            return iv
        }
    }
}
