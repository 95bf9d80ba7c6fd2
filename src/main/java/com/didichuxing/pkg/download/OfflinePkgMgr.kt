/*
 * Serves files of downloaded offline packages and fetches new ones. init fixes the root folder,
 * and until then getPkgOffline returns null for everything. getPkgManifestAsyn runs on
 * DownloadMgr's handler: it queries the update API, picks the matching package from the JSON
 * reply, and hands it to DownloadMgr.downloadFile, whose result is forwarded to the listener.
 */
package com.didichuxing.pkg.download

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider
import com.didichuxing.pkg.download.config.PkgConstant
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.core.PkgDownloadManager
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * The offline packages of web pages on this device: unpacked under filesDir/pkgdownload, one folder
 * per host with the url's path below it (https://h5.driver.example/app/index.js is served from
 * pkgdownload/h5.driver.example/app/index.js). getPkgManifestAsyn fetches one named package of a
 * type (e.g. "rn") through DownloadMgr.
 */
class OfflinePkgMgr private constructor() {

    @Volatile
    private var root: File? = null

    /** Finds the package folder of the app; before this, nothing is served offline. */
    fun init() {
        init(AppContextProvider.getInstance().appContext)
    }

    fun init(context: Context?) {
        val app = context ?: return
        // mkdirs creates the folder if it is absent. A null context leaves any earlier root in
        // place, and a later init replaces it.
        root = File(app.filesDir, PkgConstant.CACHE_DIR).apply { mkdirs() }
    }

    /**
     * The file of an http(s) url (without query) in the offline packages, opened; null when no
     * package holds it, it is not a file, or the packages are not initialised.
     */
    fun getPkgOffline(url: String): InputStream? {
        val base = root ?: return null
        // Group 1 is the host without any port, and group 2 the path up to any query or fragment.
        // For a url with host h, port 8080 and path /x/y.js?v=1, the file looked up is
        // root/h/x/y.js; a non-http(s) url gives null.
        val match = URL_PATTERN.matchEntire(url) ?: return null
        val host = match.groupValues[1]
        // A missing path becomes "/", which resolves to the host folder itself and is therefore
        // rejected by the checks below.
        val path = match.groupValues[2].ifEmpty { "/" }
        val hostDir = File(base, host)
        val file = File(hostDir, path)
        // Canonical paths must lie strictly inside root and inside the host folder, so a host or
        // path whose ".." segments climb out is rejected.
        if (!hostDir.canonicalPath.startsWith(base.canonicalPath + File.separator) ||
            !file.canonicalPath.startsWith(hostDir.canonicalPath + File.separator) || !file.isFile) {
            return null
        }
        // The caller owns the returned stream and must close it.
        return FileInputStream(file)
    }

    /**
     * Asks the update host (PkgConstant.UPDATE_API_URL, query name/type/xenv) for the latest version
     * of the package, downloads it unless that version is already here, and reports its manifest
     * with localPath set to the package file. Runs on the download thread.
     */
    fun getPkgManifestAsyn(pkgName: String, type: String, listener: LoadOfflinePkgListener) {
        DownloadMgr.downloadHandler.submit(Runnable {
            val url = HttpUrl.parse(PkgDownloadManager.getInstance().getUpdateHost() + PkgConstant.UPDATE_API_URL)
                ?.newBuilder()?.addQueryParameter("name", pkgName)?.addQueryParameter("type", type)
                ?.addQueryParameter("xenv", PkgDownloadManager.getInstance().getXenv())?.build()
            // HttpUrl.parse gives null for a malformed host, so that case fails with the SDK-init
            // code.
            if (url == null) {
                listener.fail(PkgConstant.ERROR_SDK_INIT_CODE, "bad update host")
                return@Runnable
            }
            val response = DownloadMgr.get(url.toString())
            val body = response.body
            if (!response.errorMsg.isNullOrEmpty() || body == null) {
                listener.fail(PkgConstant.HTTP_ERROR_CODE, response.errorMsg ?: "empty body")
                return@Runnable
            }
            val pkg = try {
                val root = JsonParser.parseString(String(body)).asJsonObject
                // Accepts the package list either wrapped in a data object or at the top level.
                val data = if (root.has("data") && root.get("data").isJsonObject) root.getAsJsonObject("data") else root
                // Picks the first entry with this name whose type is empty or equal to the
                // requested one. Malformed JSON falls into the catch and ends as the same
                // no-package failure.
                Gson().fromJson(data, UpdateBean::class.java).pkgs.firstOrNull { it.name == pkgName && (it.type.isEmpty() || it.type == type) }
            } catch (e: Exception) {
                null
            }
            if (pkg == null) {
                listener.fail(PkgConstant.ERROR_LOCAL_UNMAPPED, "no package $pkgName")
                return@Runnable
            }
            // An empty type or a missing manifest is filled in from the request before download,
            // so the manifest passed on always names a resource.
            if (pkg.type.isEmpty()) pkg.type = type
            val manifest = pkg.manifest ?: ManifestBean(resource = pkgName)
            if (manifest.resource.isEmpty()) manifest.resource = pkgName
            DownloadMgr.downloadFile(manifest, pkg, object : e20.DownloadListener {
                override fun onSuccess(manifest: ManifestBean, resourcePath: Map<String, String>?) {
                    listener.success(manifest, resourcePath)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    listener.fail(errorCode, errorMsg)
                }
            })
        })
    }

    companion object {
        private val URL_PATTERN = Regex("^https?://([^/:?#]+)(?::\\d+)?(/[^?#]*)?.*$")

        private val INSTANCE = OfflinePkgMgr()

        @JvmStatic
        fun getInstance(): OfflinePkgMgr = INSTANCE
    }
}
