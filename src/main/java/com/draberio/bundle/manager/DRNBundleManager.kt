/*
 * Holds the process-wide context and SDK parameters for bundle handling, and passes bundle lookups
 * to BundleLoader. Call init before anything else: it sets both lateinit fields and registers a
 * process lifecycle observer. It then runs three steps in order on a coroutine: tracking start,
 * processing asset bundles, and starting batch polling.
 */
package com.draberio.bundle.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.core.AssetBundleProcessor
import com.draberio.bundle.manager.core.BundleEventTracker
import com.draberio.bundle.manager.core.BundleLoader
import com.draberio.bundle.manager.core.BundlePollingManager
import com.draberio.bundle.manager.lifecycle.BundleLifecycleObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DRNBundleManager {

    /**
     * Kept in a static object; reading it before init throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    internal lateinit var context: Context

    internal lateinit var commonParams: IBundleSDKParams

    /** The manager itself, as the processors reach it (BundleManager.instance.context). */
    internal val instance: DRNBundleManager get() = this

    fun init(context: Context, bundleSDKParams: IBundleSDKParams) {
        this.context = context
        this.commonParams = bundleSDKParams

        //设定为 进程级别的生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(BundleLifecycleObserver())
        // GlobalScope means init returns before these steps finish, and no caller's scope can
        // cancel them.
        GlobalScope.launch {
            BundleEventTracker.trackStart()
            AssetBundleProcessor().handle()
            BundlePollingManager.startPollingBatchFetch()
        }
    }

    /** 获取 bundle 包 */
    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        // Creates a new BundleLoader on each call and returns the outcome only through the
        // callback.
        BundleLoader().getBundle(bundleName, callback)
    }

    /** 获取本地 Bundle 的文件夹 */
    fun getBundlesPath(context: Context): String = BundleDownloadManager.getDRNBundlesPath(context)

    /** Same as [getBundlesPath]. */
    fun getBundleDir(context: Context): String = getBundlesPath(context)

    /** 获取 Base Bundle，和 getBundle 接口调用一样 */
    fun getBaseBundle(callback: (DRNBundleResult) -> Unit) {
        BundleLoader().getBaseBundle(callback)
    }
}
