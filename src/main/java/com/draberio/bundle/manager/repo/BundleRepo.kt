/*
 * Builds bundle request objects and sends them through RetrofitClient.bundleService. Each public
 * suspend method assigns the fields of BundleManager.commonParams into a new request through a
 * builder lambda, sets platform to "android", and returns the service call's result as is.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.BundleManager
import com.draberio.bundle.manager.core.BundleEventTracker
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.model.SingleBundleRequest

class BundleRepo {

    /**
     * commonParams is read once per call through let; the metadata list is sent as the output of
     * BundleEventTracker.encode, not as the raw list.
     */
    suspend fun requestBatchBundle(data: List<DrnBundleMeta>) = BundleManager.commonParams.let {
        requestFetch {
            appId = it.appId
            appVersion = it.appVersion
            deviceId = it.deviceId
            buildNumber = it.buildNumber
            channel = it.channel
            platform = "android"
            sdkLevel = it.sdkLevel
            bundles = BundleEventTracker.encode(data)
        }
    }

    /**
     * Each call starts from a new BundleRequest, so no values carry over between requests.
     */
    private suspend fun requestFetch(bundleRequest: BundleRequest.() -> Unit) =
        BundleRequest().apply(bundleRequest).run {
            RetrofitClient.bundleService.fetchBundles(this)
        }

    suspend fun requestSingleBundle(bundleName: String, bundleVersion: String) =
        BundleManager.commonParams.let {
            requestSingle {
                // this. is required because the parameters share names with the request's
                // properties; without it the names resolve to the parameters.
                this.bundleName = bundleName
                this.bundleVersion = bundleVersion
                appId = it.appId
                appVersion = it.appVersion
                deviceId = it.deviceId
                buildNumber = it.buildNumber
                channel = it.channel
                platform = "android"
                sdkLevel = it.sdkLevel
            }
        }

    private suspend fun requestSingle(singleBundleRequest: SingleBundleRequest.() -> Unit) =
        SingleBundleRequest().apply(singleBundleRequest).run {
            RetrofitClient.bundleService.fetchSingleBundle(this)
        }
}
