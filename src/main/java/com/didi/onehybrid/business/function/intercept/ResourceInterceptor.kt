/*
 * Logs the URL of each request it sees under a fixed tag, then hands the request to the base
 * interceptor and returns that result unchanged.
 */
package com.didi.onehybrid.business.function.intercept

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.BaseInterceptor
import com.didi.onehybrid.business.setting.SettingsSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.log.Logger2

class ResourceInterceptor(private val context: SettingsSupervisor, private val fusionRuntimeInfo: FusionRuntimeInfo) :
    BaseInterceptor() {

    private val logTag = "OfflineBundleItem"
    private val mimeType = "text/html"

    override fun shouldInterceptRequest(
        view: IWebView?,
        request: IWebResourceRequest?
    ): IWebResourceResponse? {
        // Because of the ?. chain, a null request or URL is logged as null instead of throwing.
        Logger2.log(logTag, "shouldInterceptRequest enter ... ,url is ${request?.url()?.toString()}")

        return super.shouldInterceptRequest(view, request)
    }

}
