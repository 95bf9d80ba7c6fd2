/*
 * getBundle takes the version from BundleEventTracker.latestVersion, which reads the folders, then
 * reads the meta through MetaParser and answers through the callback with one of three statuses.
 * Each path returns right after its result. getBaseBundle runs the same lookup under a fixed name.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.log.Logger2
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.util.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Finds a bundle on the device: its latest unpacked version, read through its meta.json
 * (MetaParser), as modules (the entry file of each sub-module), JS files and fonts (the assets
 * that are font files), all absolute paths. A bundle with no local version is asked of the bundle
 * server in the background (DRNUpdater), so that it is there for a later ask.
 */
internal class BundleLoader {

    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        val version = BundleEventTracker.latestVersion(bundleName)
        if (version == null) {
            Logger2.log("getBundle, no local version, bundleName = $bundleName")
            // The server query runs in the background and is not awaited, and this call still
            // reports NotFound; a caller has to ask again later to see the bundle.
            GlobalScope.launch(Dispatchers.IO + exceptionHandler) { DRNUpdater.checkUpdateSingleBundle(bundleName) }
            callback.result {
                status = GetBundleStatus.NotFound.code
                message = "bundle not found, bundleName = $bundleName"
            }
            return
        }
        val meta = MetaParser.getBundleListResult(bundleName, version)
        // A null meta from MetaParser gives MetaError, with the version named in the message.
        if (meta == null) {
            callback.result {
                status = GetBundleStatus.MetaError.code
                message = "meta.json missing, bundleName = $bundleName, version = $version"
            }
            return
        }
        // Fonts are the assets whose URL ends in .ttf or .otf in any letter case. Each is named by
        // its file name without folder or extension, so a/b/Icons.TTF gives the font Icons.
        callback.result {
            status = GetBundleStatus.Success.code
            message = "success, bundleName = $bundleName, version = $version"
            bundleInfo = DRNBundleResult.BundleResultInfo(
                modules = meta.subModules.map { DRNBundleResult.Module(it.name, it.path) },
                files = meta.files.map { DRNBundleResult.File(it.url) },
                fonts = meta.assets.filter { FONT_SUFFIX.any { s -> it.url.endsWith(s, true) } }
                    .map { DRNBundleResult.Font(it.url.substringAfterLast('/').substringBeforeLast('.'), it.url) }
            )
        }
    }

    /** The base bundle (drn-base), looked up as any bundle. */
    fun getBaseBundle(callback: (DRNBundleResult) -> Unit) {
        getBundle(BASE_BUNDLE, callback)
    }

    companion object {
        const val BASE_BUNDLE = "drn-base"
        private val FONT_SUFFIX = listOf(".ttf", ".otf")
    }
}
