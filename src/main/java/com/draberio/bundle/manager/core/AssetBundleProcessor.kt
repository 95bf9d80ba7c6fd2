package com.draberio.bundle.manager.core

import android.content.Context
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.DownloadResult
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.BundleManager
import com.draberio.bundle.manager.log.Logger2
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class AssetBundleProcessor {

    suspend fun handle() {
        // Asset listing and unzipping run on Dispatchers.IO, and the caller suspends until every
        // step below finishes.
        withContext(Dispatchers.IO + exceptionHandler) {
            // 获取包名，例如FH-TestBundle@1.00.001.zip
            val assetFileNames = getAssetFileNames(context = BundleManager.instance.context)

            // zip包的名字、版本号
            val bundleModels = getAssetBundleModels(fileNames = assetFileNames)

            // 本地记录的已解压过的预置包
            val unzippedBundleNames = BundleEventTracker.getUnzippedBundles()
            val unloadBundleList: ArrayList<AssetBundleModel> = arrayListOf()
            // When no bundle has ever been recorded as unzipped, the per-model lookup is skipped
            // and every parsed bundle is queued.
            if (unzippedBundleNames.isNotEmpty()) {
                bundleModels.forEach { model ->
                    if (!BundleEventTracker.isUnzipped(model.name, model.version)) {
                        unloadBundleList.add(model)
                    }
                }
            } else {
                unloadBundleList.addAll(bundleModels)
            }

            if (unloadBundleList.isEmpty()) {
                Logger2.log("预置包已经全部解压过了")
                // Leaving here also skips BundleEventTracker.report(), so nothing is reported when
                // there is nothing to unzip.
                return@withContext
            }

            // 解压尚未解压过的预置包
            val unzipSuccess = unzipAssetToFilesDir(BundleManager.instance.context, unloadBundleList)

            Logger2.log("AssetBundle包，" + " unzipSuccess = " + unzipSuccess)

            BundleEventTracker.report()
        }
    }

    /**
     * @return 包名列表，例如：FH-TestBundle@1.00.001.zip
     */
    private fun getAssetFileNames(context: Context): List<String> {
        val assetManager = context.assets
        val fileNames: MutableList<String> = mutableListOf()
        try {
            // A null listing or an IOException leaves the list empty, and handle then exits early
            // with nothing to unzip.
            assetManager.list("DRNBundles/")?.let {
                fileNames.addAll(it.asList())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return fileNames
    }

    private fun getAssetBundleModels(fileNames: List<String>): List<AssetBundleModel> {
        val matchPattern = Pattern.compile("(.*)@(.*).zip")
        val assetBundles: MutableList<AssetBundleModel> = mutableListOf()
        fileNames.forEach {
            val matcher = matchPattern.matcher(it)
            if (matcher.find()) {
                // 名字
                val bundleName = matcher.group(1)
                // 版本号
                val bundleVersion = matcher.group(2)

                // A name such as "@1.0.zip" or "A@.zip" yields an empty group and is dropped.
                if (bundleName.isNullOrEmpty() || bundleVersion.isNullOrEmpty()) {
                    return@forEach
                }

                val entity = AssetBundleModel()
                entity.apply {
                    this.name = bundleName.toString()
                    this.version = bundleVersion.toString()
                    // 包名，例如：FH-TestBundle@1.00.001.zip
                    this.fileName = it
                }
                assetBundles.add(entity)
            }
        }
        return assetBundles
    }

    private suspend fun unzipAssetToFilesDir(context: Context, unloadZips: List<AssetBundleModel>): Boolean {
        val list: ArrayList<Deferred<DownloadResult>> = arrayListOf()
        for (item in unloadZips) {
            // Each job gets a fresh model instance rather than the one from the list passed in.
            val model = AssetBundleModel()
            model.name = item.name
            model.version = item.version
            model.fileName = item.fileName

            // All jobs are started before any is awaited, so the bundles unpack concurrently.
            val deferred = BundleDownloadManager.handleAssetBundle(context, model)
            list.add(deferred)
        }

        // awaitAll suspends until every job completes and throws if any of them fails; the
        // per-bundle success check is only logged.
        val data: List<DownloadResult> = list.awaitAll()
        val isAllDownloadSuccess = data.all { it.state == BundleDownloadState.Success.value }
        Logger2.log("asset bundle unzip, isAllDownloadSuccess = $isAllDownloadSuccess")
        return true
    }
}
