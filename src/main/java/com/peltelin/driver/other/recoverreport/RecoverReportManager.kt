/*
 * Records which orders are in service so that, after the process is killed and the app relaunches
 * while still serving, it can send a tracking event with those order ids and the last time the app
 * was known alive. updateCacheByIntoCharge writes oids, travel id and lastTime to
 * ServingRecoverStorage, and ServingRecoverTimer keeps refreshing lastTime. startRecoverReport
 * reads these values back, reports them, then starts the timer, and onDestroy stops it. Everything
 * is gated by the RecoverReportConfig switch.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ServingStatusManager
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * 服务中订单被杀后拉活的上报管理
 */
object RecoverReportManager {

    const val TAG = "RecoverReportManager -> "

    /**
     * 启动时被动拉活上报
     */
    @JvmStatic
    fun startRecoverReport() {
        // Both the config switch and the serving state are required; if either is off, neither the
        // report nor the timer runs.
        if (RecoverReportConfig.getServingRecoverControl() && ServingStatusManager.getInstance().isServing) {
            val oids = ServingRecoverStorage.getOids()
            // With no cached oids the event is skipped, but the timer still starts below.
            if (!StringUtils.isEmpty(oids)) {
                val params = HashMap<String, Any>()
                params["oid"] = oids
                params["lastkill_timestamp"] = ServingRecoverStorage.getLastKillTimestamp()
                // In seconds, the same unit as the stored timestamps.
                params["launch_timestamp"] = System.currentTimeMillis() / 1000
                OmegaTracker.getInstance().trackEvent("hh_driver_terminate_app_bt", params)
                AppLogger.getInstance().info(TAG + "上报：oids = $oids, lastTime = ${params["lastkill_timestamp"]}")
            }
            // Restarts periodic refreshing of lastTime, so the next launch's lastkill_timestamp
            // reflects roughly when this process died.
            ServingRecoverTimer.startTimer()
        }
    }

    /**
     * 活动更新本地数据：更新本地的oids、lastTime、travelId
     */
    @JvmStatic
    fun updateCacheByIntoCharge() {
        // 未开启上报直接返回
        if (!RecoverReportConfig.getServingRecoverControl()) {
            AppLogger.getInstance().info(TAG + "updateCacheByIntoCharge apollo == false")
            return
        }

        val servingOrderList = OrderCache.getInstance().getActiveOrders()
        if (servingOrderList.isEmpty()) {
            AppLogger.getInstance().info(TAG + "updateCacheByIntoCharge serving order is empty")
            return
        }

        // 取出本地缓存的oids
        var oids = ServingRecoverStorage.getOids()
        // 取出本地缓存的travelId
        val tId = ServingRecoverStorage.getTravelId()

        // 如果本地缓存已经包含了所有服务中的oid，则直接返回忽略更新
        val isAllContained = servingOrderList.all { oids.contains(it.mOrderId) }
        // Returning here also leaves the stored travel id and lastTime unchanged.
        if (isAllContained) {
            AppLogger.getInstance().info(TAG + "updateCacheByIntoCharge current all order already exist")
            return
        }

        val currentOrder = OrderCache.getInstance().getCurrentOrder()
        val cId = currentOrder?.getTravelId() // 当前的travelId

        // 如果缓存的travelId与当前的一致，并且缓存不为空，则只更新新增的oid
        if (!StringUtils.isEmpty(tId) && tId == cId) {
            val newOrderList = mutableListOf<NOrderInfo>()
            servingOrderList.forEach { item ->
                if (!oids.contains(item.mOrderId)) {
                    newOrderList.add(item)
                }
            }
            newOrderList.forEach { item ->
                oids = "$oids,${item.mOrderId}"
            }
        } else {
            // 否则更新所有服务中的oid
            oids = servingOrderList.joinToString(",") { it.mOrderId }
        }

        // 同时需要更新lastTime
        val lastTime = System.currentTimeMillis() / 1000

        // 更新本地缓存
        ServingRecoverStorage.setOids(oids)
        // cId is null when there is no current order.
        ServingRecoverStorage.setTravelId(cId)
        ServingRecoverStorage.setLastTime(lastTime)

        AppLogger.getInstance().info(TAG + "更新本地缓存信息（进送驾态）：oids = $oids, travelId = $cId, lastTime = $lastTime")
    }

    /**
     * 注销：停止定时器
     */
    @JvmStatic
    fun onDestroy() {
        AppLogger.getInstance().info(TAG + "onDestroy")
        ServingRecoverTimer.stopTimer()
    }
}
