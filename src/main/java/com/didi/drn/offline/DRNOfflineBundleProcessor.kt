/*
 * Resolves a DRNInstanceConfig into one whose urls point at local bundle files, taking them from
 * one of two sources chosen by isUseBundleManager. The offline-package path starts one IO
 * coroutine per configured url, asks OfflinePkgMgr for each manifest, and gathers the local paths
 * in url order together with the first url's module name. The bundle-manager path makes a single
 * BundleManager lookup, registers the bundle's fonts, and builds the url list from its modules and
 * files. Both paths report back only through LoadDRNOfflinePkgListener, from inside the
 * asynchronous callbacks, so callers must not expect a result on their own thread.
 */
package com.didi.drn.offline

import android.graphics.Typeface
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.util.Logger2
import com.didi.drn.util.UrlHelper
import com.draberio.bundle.manager.core.GetBundleStatus
import com.draberio.bundle.manager.BundleManager
import com.didi.drn.DRN
import com.didichuxing.pkg.download.LoadOfflinePkgListener
import com.didichuxing.pkg.download.OfflinePkgMgr
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.facebook.react.common.assets.ReactFontManager
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DRNOfflineBundleProcessor {

    /**
     * Receives the outcome of findOfflineBundle. In the offline-package path an AtomicBoolean
     * allows at most one of the two calls per lookup, and a manifest with an empty localPath can
     * leave both uncalled.
     */
    interface LoadDRNOfflinePkgListener {
        /**
         * 获取必要资源包后回调
         * @param config Bundle包配置
         */
        fun onSuccess(config: DRNInstanceConfig)

        /**
         * 获取必要资源包失败回调
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        fun onError(errorCode: Int, errorMsg: String)
    }

    private val TAG = "DRNOfflineBundleProcess"

    /**
     * Returns at once in both branches, and the result arrives later through the listener.
     */
    internal fun findOfflineBundle(originConfig: DRNInstanceConfig, listener: LoadDRNOfflinePkgListener) {
        if (originConfig.isUseBundleManager()) {
            findBundleFromManagerModule(originConfig, listener)
        } else {
            findBundleFromOfflinePkg(originConfig, listener)
        }
    }

    /**
     * Builds a new config from the original by replacing each url with the local path from its
     * package manifest and setting moduleName from the first url's manifest.
     */
    private fun findBundleFromOfflinePkg(originConfig: DRNInstanceConfig, listener: LoadDRNOfflinePkgListener) {
        Logger2.logTagged(TAG, "findOfflineBundle begin ...")

        // Paths by the index of their url, so they keep the configured order whatever order the
        // manifests come back in. The callbacks come on several threads, so the paths and the
        // module name are held in concurrent holders.
        val urls = ConcurrentSkipListMap<Int, String>()
        // Starts empty, and the completion check needs it non-empty, so success waits at least
        // until the manifest of urls[0] arrives with a non-empty moduleName.
        val firstModuleName = AtomicReference("")
        // Set by whichever callback fires first, success or fail, so parallel manifest results
        // cannot notify the listener twice.
        val isCallback = AtomicBoolean(false)

        // Only failures raised while starting the outer coroutine reach this catch; exceptions
        // thrown inside the launched coroutines or listener callbacks do not propagate back here.
        try {
            GlobalScope.launch(Dispatchers.IO) {
                // Each url gets its own child coroutine, so the manifest requests run in parallel
                // and may finish in any order; the index is captured as the map key, so duplicate
                // urls still count separately.
                originConfig.urls.forEachIndexed { index, url ->
                    launch(Dispatchers.IO) {
                        Logger2.logTagged(TAG, "findOfflineBundle from OfflinePkg, url is $url")

                        // The package is looked up by the first element of
                        // UrlHelper.getPkgName(url) under the "rn" type.
                        OfflinePkgMgr.getInstance().getPkgManifestAsyn(
                            UrlHelper.getPkgName(url).first,
                            "rn",
                            object : LoadOfflinePkgListener {
                                override fun success(manifestBean: ManifestBean, map: Map<String, String>?) {
                                    Logger2.logTagged(TAG, "findOfflineBundle from OfflinePkg, url is $url, moduleName is ${manifestBean.config.moduleName}")
                                    val localPath = manifestBean.localPath
                                    if (localPath.isNotEmpty()) {
                                        urls[index] = manifestBean.localPath
                                    }

                                    // Compares by value, so any index whose url equals urls[0]
                                    // sets the name. For example, with urls [a, b], b returning
                                    // first stores {1:pb} with size 1 and no callback. When a
                                    // returns, the map becomes {0:pa, 1:pb}, the name is set, and
                                    // onSuccess gets [pa, pb].
                                    if (url == originConfig.urls[0]) {
                                        firstModuleName.set(manifestBean.config.moduleName)
                                    }

                                    // Completion is judged by count: the map must hold one path
                                    // per original url. A manifest with an empty localPath is not
                                    // added, so the count never matches and no callback fires for
                                    // that load.
                                    if (urls.isNotEmpty()
                                        && urls.size == originConfig.urls.size
                                        && firstModuleName.get().isNotEmpty()
                                    ) {
                                        if (isCallback.compareAndSet(false, true)) {
                                            // The new config copies only the fields set in this
                                            // chain from the original, with urls replaced by the
                                            // ordered local paths and moduleName by the first
                                            // manifest's.
                                            val config = DRNInstanceConfig.Builder().setAppVersion(originConfig.appVersion)
                                                .setAppId(originConfig.appId)
                                                .setBundleType(originConfig.bundleType)
                                                .setUrls(ArrayList(urls.values))
                                                .setPlatform(originConfig.platform)
                                                .setPreloadMode(originConfig.preloadMode)
                                                .setModuleName(firstModuleName.get())
                                                .setDebugMode(originConfig.debugMode)
                                                .setExtraParams(originConfig.extraParams)
                                                .build()
                                            listener.onSuccess(config)
                                            Logger2.logTagged(TAG, "findOfflineBundle listener is callback success")
                                        }
                                    }
                                }

                                override fun fail(errorCode: Int, errorMsg: String) {
                                    Logger2.logTagged(TAG, "findOfflineBundle is error, errorCode is $errorCode, errorMsg is: $errorMsg")
                                    // Clearing drops the paths gathered so far, and the failing
                                    // index never adds one, so later successes cannot reach the
                                    // full count.
                                    urls.clear()
                                    // A failure after a success has already been reported is only
                                    // logged.
                                    if (isCallback.compareAndSet(false, true)) {
                                        listener.onError(errorCode, errorMsg)
                                        Logger2.logTagged(TAG, "findOfflineBundle listener is callback error")
                                    }
                                }

                            }
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors raised here are reported with code -3000 and an empty message when the
            // exception has none.
            listener.onError(-3000, e.message ?: "")
        }
    }

    /**
     * Asks BundleManager for the bundle named in config and converts its modules, files and fonts
     * into a new config. Every outcome, including failure status, goes to the listener from inside
     * the getBundle callback.
     */
    private fun findBundleFromManagerModule(config: DRNInstanceConfig, listener: LoadDRNOfflinePkgListener) {
        Logger2.logTagged(TAG, "findFromBundleManagerModule begin ...，BundleName is ${config.bundleName}")

        try {
            BundleManager.getBundle(config.bundleName) { drnBundleResult ->
                if (drnBundleResult.status != GetBundleStatus.Success.code) {
                    // Any status other than Success.code is passed through unchanged as the error
                    // code.
                    listener.onError(drnBundleResult.status, drnBundleResult.message)
                    return@getBundle
                }

                val bundle = drnBundleResult.bundleInfo
                if (bundle != null) {
                    // 获取 base module
                    val baseModule = bundle.modules.find { it.name == "drn-base" }

                    // 获取 js 路径
                    val jsPath = mutableListOf<String>().apply {
                        // The order is non-base module paths in bundle order, then file urls. For
                        // example, modules [drn-base, a] and files [f] give urls [a.path, f.url].
                        addAll(bundle.modules.filter { it.name != "drn-base" }.map { it.path })
                        addAll(bundle.files.map { it.url })
                    }

                    // 加载字体
                    bundle.fonts.forEach {
                        Logger2.logTagged(TAG, "setTypeface ...，FontName is ${it.name}")
                        val typeface = Typeface.createFromFile(it.path)
                        // Each font is registered globally in ReactFontManager under its bundle
                        // name, using the style of the loaded typeface, before success is
                        // reported.
                        ReactFontManager.getInstance().setTypeface(it.name, typeface.style, typeface)
                    }

                    val newInstanceConfig = DRNInstanceConfig.Builder().setAppVersion(config.appVersion)
                        .setAppId(config.appId)
                        .setBundleType(config.bundleType)
                        .apply {
                            // The bundle directory is stored under "DRNBundleDir" only when
                            // DRN.sApplication and the builder's extras are both non-null.
                            DRN.sApplication?.let { application ->
                                this.extras?.putString("DRNBundleDir", BundleManager.getBundleDir(application))
                            }
                        }
                        .setUrls(jsPath)
                        .setPlatform(config.platform)
                        .setPreloadMode(config.preloadMode)
                        .setEnvType(config.envType)
                        .setBundleName(config.bundleName)
                        .setDebugMode(config.debugMode)
                        .setExtraParams(config.extraParams)

                    val drnInstanceConfig = newInstanceConfig.build()
                    // moduleName is assigned on the built config rather than through the builder.
                    drnInstanceConfig.moduleName = baseModule?.path ?: ""
                    Logger2.logTagged(
                        TAG,
                        "find From BundleManagerModule, hit ... $drnInstanceConfig",
                    )
                    listener.onSuccess(drnInstanceConfig)
                } else {
                    // A success status without bundleInfo is reported with the same -3000 code
                    // used for exceptions.
                    listener.onError(-3000, "Drn Bundle Result is empty")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions raised while calling getBundle, or inside its callback when that callback
            // runs before getBundle returns, end up here as -3000.
            listener.onError(-3000, e.message ?: "")
        }
    }


}
