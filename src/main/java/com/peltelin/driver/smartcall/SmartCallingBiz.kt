/*
 * Reports a smart-call status to the server. uploadCallStatus only moves the work onto
 * ThreadUtils' executor and returns at once. sendCallStatus then builds a request against the
 * configured base URL with the dUploadCallStatus operation and four params, and runs it through
 * NetManager with the optional callback.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils

/**
 * Handling smart-call transaction info.
 */
class SmartCallingBiz {

    companion object {
        /**
         * Uploads the call status on a background thread.
         */
        @JvmStatic
        fun uploadCallStatus(phoneId: String?, phoneType: Int?, status: Int?, oid: String?,
                callback: NetRequestCallback<BaseNetResponse>?) {
            ThreadUtils.execute {
                // The two functions order their parameters differently: uploadCallStatus takes
                // phoneId first, sendCallStatus takes oid first. The arguments are reordered here,
                // so keep both in step when changing either signature.
                sendCallStatus(oid, phoneId, phoneType, status, callback)
            }
        }

        private fun sendCallStatus(oid: String?, phoneId: String?, phoneType: Int?, status: Int?,
                callback: NetRequestCallback<BaseNetResponse>?) {
            val builder = NetRequest.Builder().setUrl(AppConfig.getInstance().baseUrl)
                .setOperation("dUploadCallStatus").addParam("oid", oid)
                .addParam("phone_id", phoneId).addParam("phone_type", phoneType).addParam("status", status)
            NetManager.getInstance().execute(builder.build(), callback)
        }
    }
}
