/*
 * Handles DMC pushes that ask for a common warning dialog. A message is dropped unless it has
 * data, a current order exists in OrderCache, and its orderId matches that order. Only the pick-up
 * scene is handled, and only once the order is marked arrived. Its embedded json is parsed with
 * Gson into an InterceptModel and shown through ArrivedInterceptUtil. Parse failures and other
 * scene values end silently.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil

/**
 * 公共弹窗预警通知监听
 */
class CommonDialogDmcMsgReceiver : DmcDiPushListener<CommonDialogDmcResultMsg> {

    override fun onReceived(dmcMsg: DmcMsg<CommonDialogDmcResultMsg>) {
        AppLogger.getInstance().info(
            "CommonDialogDmcMsgReceiver -> ",
            "msgType = $targetMsgTypes, data = ${dmcMsg.data}"
        )

        val data = dmcMsg.data

        data ?: return

        val orderInfo = OrderCache.getInstance().currentOrder
        if (orderInfo == null) {
            return
        }

        // An empty orderId is rejected before comparing, so a message without an order id never
        // matches any order.
        if (StringUtils.isEmpty(data.orderId) || !data.orderId.equals(orderInfo.mOrderId)) {
            return
        }

        when (data.scene) {
            CommonDialogShowSceneType.SCENE_TYPE_PICK_UP -> {
                // 接驾中场景，只有在状态为行中的情况下才展示
                if (!orderInfo.isArrived) {
                    return
                }

                // A null, empty or unparsable json string ends handling without showing a dialog.
                val model = parseFromPushMsg(data.json) ?: return

                ArrivedInterceptUtil.showPickupCommonDialog(model)
            }
        }
    }

    private fun parseFromPushMsg(json: String?): InterceptModel? {
        if (StringUtils.isEmpty(json)) {
            return null
        }

        return try {
            Gson().fromJson(json, InterceptModel::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991008)
    }
}
