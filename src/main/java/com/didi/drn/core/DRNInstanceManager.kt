/*
 * Hands out React hosts, preferring one from the instance cache and building a new one only on a
 * miss. It can also warm up a host ahead of time and give it to the cache. Both paths build hosts
 * through one shared helper. A warmed host marks its base bundle as loaded once its React context
 * is initialized, and getReactHost reads that flag to decide whether to report engine end right
 * away.
 */
package com.didi.drn.core

import android.content.Context
import android.os.SystemClock
import com.didi.drn.DRN
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.instancepool.DRNInstanceCacheManager
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.DRNReactHostDelegate

object DRNInstanceManager {
    private const val TAG = "DRNInstanceManager"
    /**
     * Shared by both methods, so warmed hosts and on-demand hosts are built the same way.
     */
    private val sDRNReactHostCreateHelper = DRNReactHostCreateHelper()

    /**
     * 预先创建好一个 ReactHost 实例，并交给实例缓存以便后续复用
     */
    internal fun prepareReactInstanceIfNeed() {
        val config = DRNInstanceConfig.Builder().apply {
            bundleUrls = arrayOf("preload://bundle")
            source = "PRELOAD"
        }.build()
        val instanceInfo = DRNInstanceInfo(config, config, DRNInstanceState.UNKNOWN, null, null, null)
        // Without an application nothing is warmed, even though the config and info above were
        // already built.
        val application = DRN.sApplication ?: return
        sDRNReactHostCreateHelper.createReactHost(application, instanceInfo)
            ?.let { it as DRNReactHostDelegate }?.run {
                addReactInstanceEventListener(object : ReactInstanceEventListener {
                    override fun onReactContextInitialized(context: ReactContext) {
                        // 预热实例初始化完成后，标记 mBaseBundleLoad 为 true
                        this@run.mBaseBundleLoad.compareAndSet(false, true)
                    }
                })
                // The listener is attached before the host goes to the cache, so the flag is still
                // set if initialization finishes while the host sits there.
                DRNInstanceCacheManager.releasePrepareReactInstance(this)
            }
    }

    internal fun getReactHost(application: Context, instanceInfo: DRNInstanceInfo): ReactHost? {
        // performance - getEngineStart
        instanceInfo.reactInstanceContainer?.onPerformanceItem(
            "getEngineStart",
            SystemClock.uptimeMillis()
        )
        // The caller's info is only passed to the helper when the cache has no host for it.
        var reactHost = DRNInstanceCacheManager.getCachedReactInstance(instanceInfo)
        if (reactHost == null) {
            reactHost = sDRNReactHostCreateHelper.createReactHost(application, instanceInfo)
        }
        if (reactHost is DRNReactHostDelegate) {
            // Engine end is only reported here when the base bundle is already loaded, such as a
            // cached warm host.
            if (reactHost.mBaseBundleLoad.get()) {
                // performance - getEngineEnd
                instanceInfo.reactInstanceContainer?.onPerformanceItem(
                    "getEngineEnd",
                    SystemClock.uptimeMillis()
                )
                sDRNReactHostCreateHelper.onEngineEnd(instanceInfo)
            }
        }
        // Null when the cache misses and the helper returns null.
        return reactHost
    }
}
