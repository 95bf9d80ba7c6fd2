/*
 * Fetches a file over HTTP with one shared OkHttp client and wraps the outcome in a Result. Every
 * failure comes back as a failed Result instead of being thrown: an HTTP error, a missing body, an
 * I/O error or a failed move. A destination that already exists counts as done and is returned
 * without any request.
 */
package com.didi.tools.ultron.loader.download

import com.didi.sdk.foundation.net.NetHost
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a library archive to its place: writes to "<dest>.tmp" first and renames when complete,
 * so a half-written file is never taken for the archive.
 */
object FileDownloader {

    data class TaskInfo(val key: String, val url: String, val destPath: String)

    /**
     * Built on first use and then shared by every download. Each request passes through the
     * NetHost interceptor.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(NetHost()).build()
    }

    fun download(taskInfo: TaskInfo): Result<File> = runCatching {
        val dest = File(taskInfo.destPath)
        if (dest.exists()) {
            return@runCatching dest
        }
        dest.parentFile?.mkdirs()
        // The temporary name is the full destination path plus ".tmp", for example "lib.zip"
        // becomes "lib.zip.tmp".
        val tmp = File(dest.path + ".tmp")
        client.newCall(Request.Builder().url(taskInfo.url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code()} for ${taskInfo.key}")
            }
            val body = response.body() ?: throw IOException("empty body for ${taskInfo.key}")
            tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        // A rename that returns false is only an error when no file is at the destination
        // afterwards.
        if (!tmp.renameTo(dest) && !dest.exists()) {
            throw IOException("can't move ${tmp.path} to ${dest.path}")
        }
        dest
    }
}
