/*
 * Turns a marketing push payload into a home message for the current user. The JSONObject is
 * serialized, parsed with Gson into a HomeMsg, stamped with the user id and passed to
 * HomeMsgHandler. A null payload or a JSON syntax error stops the flow before the handler runs.
 */
package com.peltelin.driver.message.marketing

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.UserService
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.handler.HomeMsgHandler
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {
    override fun onReceive(data: JSONObject?) {
        if (data != null) {
            // HomeMsgHandler runs only when parseHomeMsg returns a non-null model.
            data.toString()?.let { parseHomeMsg(it) }?.let { HomeMsgHandler.handleMsg(it) }
        }
    }

    private fun parseHomeMsg(dataObj: String): HomeMsg? {
        var model: HomeMsg? = null
        // Only JsonSyntaxException is caught; after it is logged, model stays null and null is
        // returned.
        try {
            model = Gson().fromJson(dataObj, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            AppLogger.getInstance().error("HomeMsg", "Failed to parse data. ", e)
        }

        if (model != null) {
            model.mUid = UserService.getInstance().getUid()
        }
        return model
    }
}
