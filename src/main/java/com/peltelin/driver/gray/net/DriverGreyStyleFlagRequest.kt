/*
 * Asks the server whether grey styling should be applied and reports the answer through the
 * supplied callback. The request method sends a call to the getIndexGrayStyle method at the app's
 * base URL, on the worker thread type. Each outcome ends in exactly one of the callback's two
 * methods.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

class DriverGreyStyleFlagRequest : GreyStyleFlagRequest {

    override fun request(callback: GreyStyleFlagRequest.Callback) {
        val url = AppConfig.getInstance().getBaseUrl()
        // A new request is built and sent on each call, so repeated calls each go to the network.
        val req = NetRequest.Builder()
            .url(url)
            .method("getIndexGrayStyle")
            .threadType(ThreadType.WORKER)
            .build()
        NetManager.getInstance().send(req, object : NetRequestCallback<GrayStyleResponse> {
            override fun onReceiveResponse(tag: String?, response: GrayStyleResponse?) {
                // A null response, null data or a false flag all fall through to the no-need branch.
                if (response?.data?.isGreyStyle == true) {
                    // Only an explicit true flag leads here.
                    callback.onApplyGreyStyle()
                } else {
                    callback.onNoNeedApplyGreyStyle()
                }
            }

            // On any network error, grey style is not applied.
            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                callback.onNoNeedApplyGreyStyle()
            }
        })
    }

}
