/*
 * Listens for app push message frames, decodes each as a PushMsg and, when it carries a p_id,
 * sends a GET to the message monitor marking that id as arrived. generateKey builds its key from
 * the same message type that onReceive tests, so the two must change together.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushConfig
import com.didi.sdk.foundation.push.RequestBodyBuilder
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

/**
 * Reports the arrival of app push messages back to the message monitor.
 */
@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload: PushKey, PushReceiveListener<ByteArrayPushResponse> {

    companion object {
        /**
         * Built on first use and shared by every MsgGateUpload instance.
         */
        private val sWire : Wire by lazy {
            Wire()
        }

        /**
         * Sent as the state parameter of each arrival report.
         */
        private const val MSG_ARRIVED_PASS = 3
    }

    override fun onReceive(response: ByteArrayPushResponse) {
        val type = response.msgType
        if(type == MsgType.kMsgTypeAppPushMessageReq.value) {

            // A parse failure yields null, so the frame is dropped with no report and no error.
            val pushMsg = kotlin.runCatching { sWire.parseFrom<PushMsg>(response.originData, PushMsg::class.java) }.getOrNull() ?: return

            // Messages without a p_id are not reported.
            pushMsg.p_id?.let {
                uploadPushId(it.toString())
            }
        }

    }

    private fun uploadPushId(pushId: String) {
        val request = NetRequest.Builder()
            .method(NetRequestType.GET)
            .url(NetManager.buildUrl(PushConfig.getHost()))
            .path("/server/msgmonitor/update")
            .addParams(RequestBodyBuilder.build(mapOf("p_id" to pushId, "state" to MSG_ARRIVED_PASS, "token" to PushClient.getClient().option.token)))
            .build()

        // Passes null as the second argument, so this code reads no result from the call.
        NetManager.getInstance().send<Any>(request, null)
    }

    override fun generateKey(): Long {
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()
    }
}
