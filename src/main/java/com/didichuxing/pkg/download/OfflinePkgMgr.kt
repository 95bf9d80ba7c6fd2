package com.didichuxing.pkg.download

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider
import com.didichuxing.pkg.download.config.PkgConstant
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * The offline packages of web pages on this device: unpacked under filesDir/pkgdownload, one folder
 * per host with the url's path below it (https://h5.driver.example/app/index.js is served from
 * pkgdownload/h5.driver.example/app/index.js). Only the lookup is here; the download core that
 * fills the folder is not in the tree.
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
        root = File(app.filesDir, PkgConstant.CACHE_DIR).apply { mkdirs() }
    }

    /**
     * The file of an http(s) url (without query) in the offline packages, opened; null when no
     * package holds it, it is not a file, or the packages are not initialised.
     */
    fun getPkgOffline(url: String): InputStream? {
        val base = root ?: return null
        val match = URL_PATTERN.matchEntire(url) ?: return null
        val host = match.groupValues[1]
        val path = match.groupValues[2].ifEmpty { "/" }
        val hostDir = File(base, host)
        val file = File(hostDir, path)
        if (!file.canonicalPath.startsWith(hostDir.canonicalPath + File.separator) || !file.isFile) {
            return null
        }
        return FileInputStream(file)
    }

    companion object {
        private val URL_PATTERN = Regex("^https?://([^/:?#]+)(?::\\d+)?(/[^?#]*)?.*$")

        private val INSTANCE = OfflinePkgMgr()

        @JvmStatic
        fun getInstance(): OfflinePkgMgr = INSTANCE
    }
}
