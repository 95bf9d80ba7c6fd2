/*
 * Holds the serving order and its prolonged record duration as volatile fields. Each update method
 * overwrites state and reports a change as a Boolean.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.io.Serializable

class ServingRecordCacheModel(
        @Volatile var orderInfo: NOrderInfo,
        @Volatile var prolongedDuration: Long): Serializable {
    fun updateDuration(prolongedDuration: Long):Boolean {
        var changed = this.prolongedDuration != prolongedDuration
        this.prolongedDuration = prolongedDuration
        return changed
    }
    // 更新当前订单
    fun updateRecordOrderInfo(orderInfo: NOrderInfo): Boolean {
        // The flag is true when the ids match, so the method returns true only for a different
        // order id. Flag and status are copied in both cases.
        var changed = this.orderInfo.orderId.equals(orderInfo.orderId)
        this.orderInfo.mRecordInfo?.flag = orderInfo.mRecordInfo?.flag
        this.orderInfo.mStatus = orderInfo.mStatus
        return !changed
    }


}

// Names the cache manager uses for the prolonged duration and its updates.
var ServingRecordCacheModel.duration: Long
    get() = prolongedDuration
    set(value) { prolongedDuration = value }

/**
 * Same as updateDuration: for example, 30 then 60 stores 60 and returns true.
 */
fun ServingRecordCacheModel.initDelayDuration(duration: Long) = updateDuration(duration)

fun ServingRecordCacheModel.updateRecordInfo(orderInfo: NOrderInfo) = updateRecordOrderInfo(orderInfo)
