/*
 * Handles push messages of the type returned by getTargetMsgType. onReceived logs the raw payload,
 * then parseFromPushMsg reads oid from the JSON and passes an OrderPaidModel to the constructor's
 * callback. Empty payloads, malformed JSON or a missing oid produce no callback.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

class OrderPayMsgDiPushListener(private val block : (OrderPaidModel) -> Unit)
    : CommonDiPushListener {

    companion object {
        private const val TAG = "OrderPayMsgDiPushListener -> "
    }

    override fun onReceived(msg: String?) {
        // targetMsgType is Kotlin's property view of getTargetMsgType, so 303 is logged with the
        // payload, even when that payload is empty.
        AppLogger.getInstance().info(TAG, "commonMsgType = " + targetMsgType + ", data = " + msg)
        parseFromPushMsg(msg)
    }

    /**
     * parse order pay push msg
     *
     * @param data org push data
     */
    private fun parseFromPushMsg(data: String?) {
        if (StringUtils.isEmpty(data)) {
            return
        }
        try {
            val oid = JSONObject(data!!).optString("oid")
            if (StringUtils.isEmpty(oid)) {
                return
            }
            block(OrderPaidModel(oid))
        } catch (e: Exception) {
            // Exceptions from block land here too, so a failing callback is reported as a parse
            // error.
            e.printStackTrace()
            AppLogger.getInstance().info(TAG, "parse error")
        }

    }

    /**
     * 获取通知的类型
     */
    override fun getTargetMsgType(): Int {
     return 303
    }
}
