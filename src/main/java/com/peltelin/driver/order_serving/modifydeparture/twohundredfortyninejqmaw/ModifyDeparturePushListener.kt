/*
 * Logs each push message of its target type, parses the raw JSON with Gson into a
 * ModifyDepartureMsg and hands the result, which may be null, to
 * ModifyDepartureHelper.onRequestModifyDeparture.
 */
package com.peltelin.driver.order_serving.modifydeparture.twohundredfortyninejqmaw

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.CommonDiPushListener
import com.google.gson.Gson
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg

class ModifyDeparturePushListener : CommonDiPushListener {

    override fun onReceived(json: String?) {
        AppLogger.getInstance().info("ModifyDepartureHelper -> ", "modifyDeparturePush commonMsgType = $targetMsgType, data = $json")
        ModifyDepartureHelper.onRequestModifyDeparture(parseFromPushMsg(json))
    }

    /**
     * Any parse failure is caught and turned into null, so the helper must accept a null message.
     */
    private fun parseFromPushMsg(json: String?): ModifyDepartureMsg? {
        return try {
            val gson = Gson()
            gson.fromJson(json, ModifyDepartureMsg::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * The message type this listener targets; onReceived also writes it into its log line.
     */
    override fun getTargetMsgType(): Int {
        return 114
    }
}
