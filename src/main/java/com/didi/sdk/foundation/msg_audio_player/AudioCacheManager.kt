/*
 * Three parts share the URL as key: a download-status map, an in-memory LRU of byte arrays, and
 * one file per URL named by its md5 hex digest. saveVoice fills the memory LRU only on request but
 * always writes the file through a temporary name. isFileSaved lets a caller tell a voice that
 * exists only as a file from one that is also held in memory. The singleton reads the app context
 * lazily, on each access to the cache dir.
 */
package com.didi.sdk.foundation.msg_audio_player

import android.content.Context
import android.util.LruCache
import com.didi.sdk.business.api.AppContextProvider
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * Cache of downloaded voice messages, keyed by URL. Every voice is written to a file under the app's
 * cache dir ("msg_audio", named by the URL's md5); a voice saved with the memory cache is also kept
 * in memory (last [MEMORY_CACHE_SIZE] voices) and handed on as bytes right after the download.
 * Also tracks which URLs are being downloaded.
 */
class AudioCacheManager private constructor(private val context: () -> Context) {

    /**
     * ConcurrentHashMap rejects null keys, hence the null checks in the status methods.
     */
    private val downloadStatus = ConcurrentHashMap<String, Int>()
    /**
     * LruCache counts entries by default, so it holds 20 voices whatever their byte size; the
     * least recently used one is dropped first.
     */
    private val memoryCache = LruCache<String, ByteArray>(MEMORY_CACHE_SIZE)

    private val cacheDir: File
        get() = File(context().cacheDir, CACHE_DIR_NAME)

    /**
     * The same URL always maps to the same file; URLs that differ only in the query string get
     * different files.
     */
    private fun fileOf(url: String): File = File(cacheDir, md5(url))

    /**
     * Any status other than STATUS_DOWNLOADING, or no entry at all, counts as not downloading.
     */
    fun isDownloading(url: String?): Boolean = url != null && downloadStatus[url] == STATUS_DOWNLOADING

    fun setDownloadStatus(url: String?, status: Int) {
        if (url != null) downloadStatus[url] = status
    }

    fun clearDownloadStatus(url: String?) {
        if (url != null) downloadStatus.remove(url)
    }

    /** Whether the voice of [url] is in the cache file. */
    fun isCached(url: String?): Boolean = url != null && fileOf(url).let { it.exists() && it.length() > 0 }

    fun getCachePath(url: String?): String? = url?.let { fileOf(it).absolutePath }

    /**
     * Stores [bytes] for [url]: always to the cache file, and also in memory when [isMemoryCache].
     */
    fun saveVoice(url: String?, bytes: ByteArray?, isMemoryCache: Boolean) {
        // A null URL or null or empty bytes stores nothing, in memory or on disk.
        if (url == null || bytes == null || bytes.isEmpty()) return
        if (isMemoryCache) {
            memoryCache.put(url, bytes)
        }
        val file = fileOf(url)
        try {
            file.parentFile?.mkdirs()
            // The bytes go to "<md5>.tmp" first, so the final name appears only with complete
            // content when the rename succeeds. If the rename fails, the bytes are written to the
            // final file directly.
            val tmp = File(file.parentFile, file.name + ".tmp")
            tmp.writeBytes(bytes)
            if (!tmp.renameTo(file)) {
                file.writeBytes(bytes)
                tmp.delete()
            }
        } catch (e: Exception) {
            // On any failure the target file is removed, so isCached does not report a partial
            // file; a copy already put in memory stays there.
            file.delete()
        }
    }

    /** The voice of [url] when it is kept in memory. */
    fun getMemoryVoice(url: String?): ByteArray? = url?.let { memoryCache.get(it) }

    /**
     * Whether the voice of [url] is kept only as a file (not in memory): such a download is kept for
     * later and not handed on as bytes.
     */
    fun isFileSaved(url: String?): Boolean = url != null && memoryCache.get(url) == null && isCached(url)

    companion object {
        const val STATUS_DOWNLOADING = 1
        private const val CACHE_DIR_NAME = "msg_audio"
        private const val MEMORY_CACHE_SIZE = 20

        // Built on first getInstance; the lambda reads the app context only when the cache dir is
        // needed.
        private val sInstance by lazy { AudioCacheManager { AppContextProvider.getInstance().appContext } }

        @JvmStatic
        fun getInstance(): AudioCacheManager = sInstance

        private fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
