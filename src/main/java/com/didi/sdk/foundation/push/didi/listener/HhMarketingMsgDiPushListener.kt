/*
 * Pins the payload type to marketing messages and forwards the parsed body to onReceive, so
 * implementations write only that one method. The base class passes only a parsed JSON object
 * here, and it logs anything onReceive throws.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import org.json.JSONObject

/**
 * A receiver of the marketing push messages (payload type kPushMessageTypeMarketingMsg, JSON
 * body). Implementations are listed for the service loader under
 * com.didi.sdk.dpush.AbsPushRcvDataListener, which DiPushCenter registers at its start.
 */
abstract class HhMarketingMsgDiPushListener : HhAbsNormalDiPushListener() {

    final override fun getMessageType(): Int = PushMessageType.kPushMessageTypeMarketingMsg.value

    final override fun onPushData(data: JSONObject?) {
        onReceive(data)
    }

    /** The message's JSON body. */
    abstract fun onReceive(data: JSONObject?)
}
