/*
 * Implements a supplier function for EndChargeDelayBehaviorMonitor detector lists, currently
 * returning none.
 */
package com.peltelin.driver.order_serving.serving.util

object DetectorListProvider : () -> List<EndChargeDelayBehaviorMonitor.Detector> {
    // 每次调用返回一个新的空检测器列表
    override fun invoke(): List<EndChargeDelayBehaviorMonitor.Detector> {
        return mutableListOf()
    }
}
