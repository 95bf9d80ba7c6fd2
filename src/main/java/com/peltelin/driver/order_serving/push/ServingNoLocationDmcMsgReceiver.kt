/*
 * Turns each DMC push it receives into an analytics event. After logging the payload, it reports
 * the order id and order status through OmegaTracker under a fixed event name.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.notify.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg

/**
 * 服务中无定位推送监听，收到后上报埋点
 */
class ServingNoLocationDmcMsgReceiver : DmcDiPushListener<ServingNoLocationMsg> {

    override fun onReceived(dmcMsg: DmcMsg<ServingNoLocationMsg>) {
        AppLogger.getInstance().info("ServingNoLocationDmcMsgReceiver -> ", "msgType = $targetMsgTypes, data = ${dmcMsg.data}")

        // A message without data is logged but never tracked.
        val msg = dmcMsg.data ?: return

        OmegaTracker.getInstance().trackEvent("hh_tech_serving_no_location_push_resp_ck", hashMapOf("oid" to msg.orderId , "order_status" to msg.orderStatus))
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991005)
    }
}
