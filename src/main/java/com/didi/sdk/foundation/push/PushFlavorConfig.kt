/*
 * Asks the passport service for a push ticket for the logged-in user and reports the outcome
 * through a connection-state callback; it also merges push parameters from the status listener
 * into request maps. The public entry resets the shared retry counter, then the private request
 * sends appid and ticket as one JSON query value, and an internal-error reply triggers a bounded
 * resend that reuses the counter without resetting it.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson
import status.StatusManager

class PushFlavorConfig {

    companion object {

        private const val MAX_RETRY = 1
        private const val ERROR_INTERNAL = 50000

        /**
         * Shared by every request in the process and reset only through addPushOnKickOffError.
         */
        private var mRetry: Int = 0

        @JvmStatic
        fun appendPushParams(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            val statusListener = StatusManager.getInstance().getStatusListener()
            val flavorParams = statusListener?.getPushConfig()?.getParams()
            // Null or empty params leave the map as passed, while keys already present are
            // overwritten by the flavor values.
            if (flavorParams?.isNotEmpty() == true) {
                map.putAll(flavorParams)
            }
            return map
        }

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            requestPushTicket(callback, true)
        }

        private fun requestPushTicket(callback: PushConnStateListener.Callback?, resetRetry: Boolean) {
            val statusListener = StatusManager.getInstance().getStatusListener()
            // Without a status listener or a login, no request is sent and the callback gets -1.
            if (statusListener == null || !statusListener.isLoggedIn()) {
                callback?.onError(-1)
                return
            }

            if (resetRetry) {
                mRetry = 0
            }

            val netRequestManager = NetRequestManager.getInstance()
            val netParam = NetParam.Builder()
                    .setBaseUrl(NetRequestManager.toHttpsUrl(SpiDepsApi.getPassportHost()))
                    .setPath("/passport/login/v5/pushTicket")
                    .addParam("q", Gson().toJson(mapOf(
                            "appid" to SpiDepsApi.getAppId(),
                            "ticket" to SpiDepsApi.getTicket()
                    )))
                    .build()

            netRequestManager.sendRequest(netParam, object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // Transport failures report -1 and are never retried.
                    callback?.onError(-1)
                }

                override fun onReceiveResponse(id: String?, value: BaseNetResponse) {
                    // With a null callback the reply is dropped and no retry happens.
                    callback?.let {
                        when {
                            // success
                            value.errno == 0 -> {
                                it.onSuccess()
                            }

                            // retry once and then error occur
                            value.errno == ERROR_INTERNAL -> {
                                // With MAX_RETRY 1, a first 50000 reply moves mRetry from 0 to 1
                                // and resends; a second 50000 fails this check and reports 50000.
                                if (mRetry < MAX_RETRY) {
                                    mRetry++
                                    requestPushTicket(it, false)
                                } else {
                                    it.onError(value.errno)
                                }
                            }

                            else -> it.onError(value.errno)
                        }
                    }
                }
            })

        }

    }
}
