/*
 * Fetches package bytes through the host adapter or a built-in OkHttp client, checks them, writes
 * them under the package directory and hands every outcome to DownloadFileCallback on the download
 * handler's thread. Downloads run one at a time through downloadHandler. Resource-type bookkeeping
 * is separate: it goes through its own single-thread executor and a private preferences file.
 */
package com.didichuxing.pkg.download.core

import com.didichuxing.pkg.download.config.PkgConstant
import com.didichuxing.pkg.download.http.Response
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.didi.sdk.foundation.net.NetHost
import com.didi.hawaii.utils.ZipUtil
import e20.DownloadListener
import h20.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Downloads offline packages: the package file goes to filesDir/pkgdownload/<type>/<name>/ (through
 * a temp file in pkgsdownload_temp), a web package (type h5) is unpacked where OfflinePkgMgr reads
 * (pkgdownload/<host>/<path>), its MD5 is checked when the answer gives one, and
 * DownloadFileCallback records it and reports the manifest. Requests go through the net layer's
 * host setting (NetHost).
 */
object DownloadMgr {

    /**
     * Built by the lazy initializer on first read, so the handler and its dispatcher thread exist
     * only once something uses them.
     */
    val downloadHandler: DownloadHandler by lazy(DownloadHandlerFactory)

    /**
     * One client reused for every fetch; a connect over 15 s or a read idle over 60 s fails the
     * call, which get turns into an error Response.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(NetHost())
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * A single thread, so markResourceType work runs in call order.
     */
    private val typeExecutor = Executors.newSingleThreadExecutor()

    private fun root(): File = File(PkgDownloadManager.getInstance().getContext().filesDir, PkgConstant.CACHE_DIR)

    fun pkgDir(type: String, name: String): File = File(root(), "$type/$name")

    /** GET of url; a failure is a Response with errorMsg. */
    fun get(url: String): Response {
        // A host adapter, when set, replaces the built-in client completely and its Response is
        // returned unchanged.
        PkgDownloadManager.getInstance().provider?.getHttpAdapter()?.let { return it.get(url) }
        return try {
            // use closes the response. A non-2xx answer becomes, e.g., code 404 with errorMsg
            // "http 404" and no body.
            client.newCall(Request.Builder().url(url).get().build()).execute().use { r ->
                if (r.isSuccessful) Response(r.code(), null, r.body()?.bytes())
                else Response(r.code(), "http ${r.code()}", null)
            }
        } catch (e: Exception) {
            // Timeouts and connection errors land here, so the built-in path hands callers a
            // Response and never an exception.
            Response(PkgConstant.HTTP_ERROR_CODE, e.message ?: e.toString(), null)
        }
    }

    /** Downloads one package on the dispatcher thread and reports through listener. */
    fun downloadFile(manifest: ManifestBean, pkg: UpdateBean.PkgsBean, listener: DownloadListener) {
        downloadHandler.submit(Runnable {
            val name = pkg.name
            // Takes the last path segment with the query dropped: ".../b/pkg.zip?v=3" gives
            // "pkg.zip". A url ending in "/" gives "" and falls back to the package name.
            val fileName = pkg.url.substringBefore('?').substringAfterLast('/').ifEmpty { name }
            val dir = pkgDir(pkg.type, name)
            val file = File(dir, fileName)
            val response = get(pkg.url)
            // Failures become Responses with a null body rather than exceptions, so the callback
            // below runs on every path.
            val result = if (!response.errorMsg.isNullOrEmpty() || response.body == null) {
                Response(response.code, response.errorMsg ?: "empty body", null)
            } else if (pkg.md5.isNotEmpty() && !pkg.md5.equals(md5(response.body), ignoreCase = true)) {
                // Reached when the body's lowercase hex MD5 differs from pkg.md5, ignoring case;
                // an empty pkg.md5 skips the check.
                Response(response.code, "md5 mismatch", null)
            } else {
                try {
                    // Bytes go to a temp file first, so the final file is only replaced after the
                    // whole body has been written.
                    val temp = File(PkgDownloadManager.getInstance().getContext().filesDir, PkgConstant.TEMP_CACHE_DIR)
                    temp.mkdirs()
                    val tmp = File(temp, "$name.tmp")
                    tmp.writeBytes(response.body)
                    dir.mkdirs()
                    if (file.exists()) file.delete()
                    // If renameTo fails, the copy fallback overwrites the target and then removes
                    // the temp file.
                    if (!tmp.renameTo(file)) { tmp.copyTo(file, true); tmp.delete() }
                    // a web package's entries are laid out as <host>/<path>, so they land where OfflinePkgMgr reads
                    if (pkg.type == PkgConstant.H5 && !ZipUtil.unzip(file.path, root().path)) throw IOException(PkgConstant.ERROR_IO_ZIP)
                    response
                } catch (e: Exception) {
                    // Any write, move or unzip failure is reported with the zip error code,
                    // keeping the exception's message when it has one.
                    Response(PkgConstant.ERROR_IO_ZIP_CODE, e.message ?: PkgConstant.ERROR_IO_ZIP, null)
                }
            }
            Logger.log("DownloadMgr downloadFile $name -> ${file.absolutePath}")
            // Reached on success and failure alike: result carries the outcome, and file the
            // expected location even when nothing was written there.
            DownloadFileCallback(name, listener, manifest, pkg, file).onHttpFinish(result)
        })
    }

    /** resource -> its package directory, for the package type. */
    fun getResourcePath(resource: String, type: String): Map<String, String>? {
        // An empty resource gives null instead of a map.
        if (resource.isEmpty()) return null
        return mapOf(resource to pkgDir(type, resource).absolutePath)
    }

    fun markResourceType(resource: String, type: String) {
        // Queued on typeExecutor and returns at once; ResourceTypeRunnable does the work off the
        // caller's thread.
        typeExecutor.execute(ResourceTypeRunnable(resource, type))
    }

    fun saveResourceType(resource: String, type: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // mode 0 is MODE_PRIVATE.
        PkgDownloadManager.getInstance().getContext()
            .getSharedPreferences("pkgdownload_types", 0).edit().putString(resource, type).apply()
    }

    /**
     * Null when no type was saved for the resource.
     */
    fun getResourceType(resource: String): String? =
        PkgDownloadManager.getInstance().getContext().getSharedPreferences("pkgdownload_types", 0).getString(resource, null)

    /**
     * Each digest byte becomes two lowercase hex digits, giving a 32-character string.
     */
    private fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
