/*
 * Turns each pushed realtime-fee message into an NOrderRealTimeFee, caching the message's plutus
 * data on the way, then hands the fee to ChargeReceiverManager; any exception while reading is
 * logged and the message is dropped.
 */
package com.peltelin.driver.order_serving.charge

import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.util.StringUtils
import com.squareup.wire.Wire

class ChargeMsgDiPushListener : OrderFeeDiPushListener() {
    override fun onOrderFeeMessage(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val realtimeFee = NOrderRealTimeFee()
        try {
            realtimeFee.orderId = Wire.get(msg.oid, "")
            // A missing or empty order id ends handling before anything is cached or dispatched.
            if (StringUtils.isEmpty(realtimeFee.orderId)) {
                return
            }
            realtimeFee.timestamp = Wire.get(msg.timestamp, OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP).toInt()
            
            var plutusData = Wire.get(msg.plutus_data, "")
            // Cached before the fee is parsed, so it stays stored even if parsing below fails.
            OrderCache.getInstance().setPlusData(realtimeFee.orderId, plutusData)
            var feeStr = Wire.get(msg.total_fee, "")
            if (StringUtils.isEmpty(feeStr)) {
                // An empty total fee becomes "0", so feeValue parses to 0.0.
                feeStr = "0"
            }
            realtimeFee.totalFee = feeStr
            ErrorReporter.getInstance().log("ChargeMsgDiPushListener ->  getFee "
                    + ">>tottal= " + realtimeFee.totalFee + " , OrderID=  " + realtimeFee.orderId)
            // Non-numeric text such as "abc" throws here and is caught below, so no fee is
            // dispatched.
            realtimeFee.feeValue = java.lang.Double.parseDouble(feeStr)
            ChargeReceiverManager.dispatchFee(realtimeFee)
        } catch (e: Exception) {
            ErrorReporter.getInstance().error("ChargeMsgDiPushListener -> failed to parse realtime fee. ", e)
        }
    }
}
