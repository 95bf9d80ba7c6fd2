package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.FUSION_HEADER_KEY
import com.didi.onehybrid.business.FUSION_HEADER_SOURCE_CACHE
import com.didi.onehybrid.business.HYBRID_DIR
import com.didi.onehybrid.business.MAX_DIR_LEN
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.Logger2
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest

/**
 * The disk cache of page resources under cacheDir/fusioncache: for each key (a url) the bytes in
 * "<md5 of key>" and mime type, charset, status and headers in "<md5 of key>.meta". The memory cache
 * (ActiveLruCacheManager) is asked first and filled on a disk hit. The folder is kept under 150 MB
 * by deleting the least recently written entries.
 */
object DiskResourceCache {

    private const val TAG = "DiskResourceCache"

    private val dir: File?
        get() {
            val context = FusionEngine.getAppContext() ?: return null
            return File(context.cacheDir, HYBRID_DIR).apply { mkdirs() }
        }

    @JvmStatic
    fun get(key: String): ICacheWebResource? {
        ActiveLruCacheManager.get(key)?.let {
            it.resourceType = 1
            return it
        }
        val folder = dir ?: return null
        val name = md5(key)
        val dataFile = File(folder, name)
        val metaFile = File(folder, "$name.meta")
        if (!dataFile.isFile || !metaFile.isFile) {
            return null
        }
        return try {
            val meta = JSONObject(metaFile.readText())
            val resource = CacheWebResource()
            resource.setBytes(dataFile.readBytes())
            resource.mimeType = meta.optString("mimeType", null)
            resource.charset = meta.optString("charset", null)
            resource.setStatus(meta.optInt("statusCode", 200), meta.optString("reason", "OK"))
            val headers = HashMap<String, String>()
            meta.optJSONObject("headers")?.let { json ->
                json.keys().forEach { headers[it] = json.optString(it) }
            }
            headers[FUSION_HEADER_KEY] = FUSION_HEADER_SOURCE_CACHE
            resource.setHeaders(headers)
            ActiveLruCacheManager.put(key, resource)
            resource
        } catch (e: Exception) {
            Logger2.log(TAG, "read failed for $key: $e")
            null
        }
    }

    /** A null or empty key stores nothing. */
    @JvmStatic
    fun put(key: String?, resource: ICacheWebResource) {
        if (key.isNullOrEmpty()) {
            return
        }
        val data = resource.data ?: return
        val folder = dir ?: return
        val name = md5(key)
        try {
            val meta = JSONObject()
            meta.put("url", key)
            meta.put("mimeType", resource.mimeType)
            meta.put("charset", resource.charset)
            meta.put("statusCode", resource.statusCode)
            meta.put("reason", resource.reason)
            meta.put("headers", JSONObject((resource.responseHeaders ?: emptyMap<String, String>()) as Map<*, *>))
            File(folder, name).writeBytes(data)
            File(folder, "$name.meta").writeText(meta.toString())
            ActiveLruCacheManager.put(key, resource)
            trim(folder)
        } catch (e: Exception) {
            Logger2.log(TAG, "write failed for $key: $e")
        }
    }

    private fun trim(folder: File) {
        val files = folder.listFiles()?.filter { !it.name.endsWith(".meta") } ?: return
        var total = files.sumOf { it.length() }
        if (total <= MAX_DIR_LEN) return
        for (file in files.sortedBy { it.lastModified() }) {
            total -= file.length()
            file.delete()
            File(folder, file.name + ".meta").delete()
            if (total <= MAX_DIR_LEN) break
        }
    }

    private fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
