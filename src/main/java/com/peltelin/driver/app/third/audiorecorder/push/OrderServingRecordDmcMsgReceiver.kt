/*
 * Receives push messages of type 991004 and stores the record flag each one carries, keyed by
 * order id, in the shared OrderCache.
 */
package com.peltelin.driver.app.third.audiorecorder.push

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.peltelin.driver.app.third.audiorecorder.push.model.PushRecordMsg
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class OrderServingRecordDmcMsgReceiver : DmcDiPushListener<PushRecordMsg> {

    override fun onReceived(dmcMsg: DmcMsg<PushRecordMsg>) {
        AppLogger.getInstance().log(
            "OrderServingRecordDmcMsgReceiver -> ",
            "msgType = ${getTargetMsgTypes().joinToString()}, data = ${dmcMsg.data}"
        )
        // The message is logged before this check, so a message without data is still logged, then
        // dropped without touching the cache.
        val dmcData = dmcMsg.data ?: return
        OrderCache.getInstance().setRecordInfo(
            dmcData.orderId,
            RecordInfo(dmcData.recordFlag)
        )
    }

    override fun getTargetMsgTypes(): IntArray = intArrayOf(991004)
}
