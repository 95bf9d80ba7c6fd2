/*
 * Turns text into a fixed 64-character hex string by hashing it.
 */
package com.didi.sdk.tools.utils

import java.security.MessageDigest

/**
 * 本地存储里敏感文本（如手机号）的加密形式：只用来比较、不再还原，
 * 取 UTF-8 文本的 SHA-256 摘要（小写十六进制）。同一文本总得到同一结果；null 得到 null。
 */
object ScanConfig {

    @JvmStatic
    fun encrypt(text: String?): String? {
        if (text == null) {
            return null
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        // %02x keeps leading zeros, so each byte gives exactly two characters.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
