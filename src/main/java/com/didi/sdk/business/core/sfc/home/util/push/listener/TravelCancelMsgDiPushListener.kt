/*
 * Converts a push message carrying a travel id into a TravelCancelModel for the constructor's
 * callback. onReceived logs the type and the raw payload, then parseFromPushMsg parses the JSON
 * once and reads travel_id and text. An empty travel_id stops processing, while an empty text is
 * still passed on.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

class TravelCancelMsgDiPushListener (private val block : (TravelCancelModel) -> Unit)
    : CommonDiPushListener {

    companion object {
        private const val TAG = "TravelCancelMsgDiPushListener -> "
    }

    override fun onReceived(msg: String?) {
        AppLogger.getInstance().info(TAG, "commonMsgType = " + targetMsgType + ", data = " + msg)
        parseFromPushMsg(msg)
    }

    private fun parseFromPushMsg(msg: String?) {
        if (StringUtils.isEmpty(msg)) {
            return
        }
        try {
            val obj = JSONObject(msg!!)
            val travelId = obj.optString("travel_id")
            val text = obj.optString("text")
            if (StringUtils.isEmpty(travelId)) {
                return
            }
            block(TravelCancelModel(travelId, text))
        } catch (e: Exception) {
            // Unlike the other two listeners, this one prints no stack trace, so malformed JSON
            // and callback exceptions leave only this log line.
            AppLogger.getInstance().info(TAG, "parse error")
        }
    }

    override fun getTargetMsgType(): Int {
      return 3300
    }
}
