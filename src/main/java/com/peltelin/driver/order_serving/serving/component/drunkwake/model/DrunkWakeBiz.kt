/*
 * Requests drunk-wake duration info for one order as a POST to the dDrunkReminder API on the app's
 * base URL, and delivers the answer only through the supplied callback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.TaskRunner

/**
 * @description 酒醒时长biz
 */
class DrunkWakeBiz {
    companion object {
        /**
         * 获取酒醒时长信息
         * @param orderId 订单id
         * @param callback 结果回调
         */
        fun requestDrunkWakeInfo(
            orderId: String,
            callback: NetRequestCallback<DrunkWakeInfo>
        ) {
            // Building and sending both happen inside the block given to TaskRunner.execute, so
            // the result reaches the caller through the callback rather than as a return value.
            TaskRunner.execute {
                val request = NetRequest.Builder().setUrl(AppConfig.getInstance().getBaseUrl())
                    .setApi("dDrunkReminder").setRequestType(NetRequestType.POST)
                    .addParam("order_id", orderId)
                    .build()
                // The caller's callback, typed to DrunkWakeInfo, is handed straight to the send
                // call.
                NetRequestManager.getInstance().send(
                    request, callback)
            }
        }
    }
}
