/*
 * Turns a JSON push message into an OrderCancelModel and passes it to the callback given to the
 * constructor. Empty input or a missing oid is dropped silently, text and tts may be empty, and
 * any exception is printed and logged instead of propagating.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

class OrderCancelledDiPushListener(private val block : (OrderCancelModel) -> Unit)
    : CommonDiPushListener {

    companion object {
        private const val TAG = "OrderCancelledDiPushListener -> "
    }

    override fun onReceived(msg: String?) {
        if (StringUtils.isEmpty(msg)) {
            return
        }

        try {
            // 解析 json 获取订单号 oid
            val oid = JSONObject(msg).optString("oid")

            // optString returns an empty string for a missing key, so this check drops messages
            // without an oid before text and tts are read.
            if (StringUtils.isEmpty(oid)) {
                return
            }

            // 获取文案
            val text = JSONObject(msg).optString("text")

            val tts = JSONObject(msg).optString("tts")

            block(OrderCancelModel(oid, text, tts))
        } catch (e: Exception) {
            // This also catches any exception thrown by block, which is then logged as a parse
            // error.
            e.printStackTrace()
            AppLogger.getInstance().info(TAG, "parse passenger cancel err")
        }
    }


    /**
     * 获取通知的类型
     */
    override fun getTargetMsgType(): Int {
      return 13
    }
}
