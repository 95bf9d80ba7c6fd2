/*
 * Loads a bundle's meta.json from the download root by name and version, then rewrites its
 * relative paths as absolute ones. Each submodule's own meta.json is read, and the submodule path
 * is replaced with the location of its matching file. Every file and asset url of the main meta is
 * then prefixed. convertMetaJsonToBean returns null for a missing file or unparsable JSON.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DrnBundleManager
import com.draberio.bundle.manager.log.Logger2
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.google.gson.Gson
import java.io.File

object MetaParser {

    fun getBundleListResult(bundleName: String, bundleVersion: String): DrnBundleMeta? {
        val drnRootPath =
            BundleDownloadManager.getDRNBundlesPath(DrnBundleManager.context)
        val mainMetaFilePath = "$drnRootPath/$bundleName/$bundleVersion/meta.json"
        // If the main meta is absent or unparsable, nothing else is read and null is returned.
        val mainMeta = convertMetaJsonToBean(mainMetaFilePath)
            ?: let {
                Logger2.log("mainMeta == null, metaFilePath = $mainMetaFilePath")
                return null
            }


        mainMeta.subModules.forEach {
            val subMetaFile = "$drnRootPath/${it.name}/${it.version}/meta.json"
            val subMeta = convertMetaJsonToBean(subMetaFile)
            if (subMeta != null) {
                // 子模块的 path 对应子 bundle 中同名文件的 url
                val path = subMeta.files.firstOrNull { filePair ->
                    filePair.name == it.path
                }?.url
                // When no file matches or its url is empty, the submodule path stays unchanged.
                if (path.isNullOrEmpty()) {
                    Logger2.log("${subMeta.name}, subModule?.path.isNullOrEmpty()")
                } else {
                    // With root R, sub meta name a, version 1 and url index.js, the path becomes
                    // R/a/1/index.js.
                    it.path = "${drnRootPath}/${subMeta.name}/${subMeta.version}/${path}"
                }
            } else {
                Logger2.log("subMeta == null, subMetaFilePath = $subMetaFile")
            }
        }

        mainMeta.files.forEach {
            // Each call parses fresh from disk, so prefixes are never applied twice to the same
            // object.
            it.url = "$drnRootPath/${mainMeta.name}/${mainMeta.version}/${it.url}"
        }
        mainMeta.assets.forEach {
            it.url = "$drnRootPath/${mainMeta.name}/${mainMeta.version}/${it.url}"
        }

        return mainMeta
    }

    //url 需要拼接上特定根路径
    fun convertMetaJsonToBean(filePath: String): DrnBundleMeta? {
        val metaFile = File(filePath)
        var bundleMeta: DrnBundleMeta? = null
        // A missing path or a directory yields null without logging.
        if (metaFile.exists() && metaFile.isFile) {
            // The read is outside the try, so I/O errors propagate to the caller.
            val metaCodes = metaFile.readText()
            try {
                val gson = Gson()
                bundleMeta = gson.fromJson(metaCodes, DrnBundleMeta::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.log("convertMetaJsonToBean, filePath, e = ${e.message}")
            }
        }
        return bundleMeta
    }
}
