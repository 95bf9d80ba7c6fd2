/*
 * On a switch to foreground, reconciles cached broadcast-order state one second later on the
 * scheduler. If the serving order still has a broadcast order active while no order is in
 * progress, its strive data is cleared and the order is cancelled. Otherwise, when broadcast
 * orders are enabled and the top activity is not reported as foreground, an expired cached order
 * is dispatched as a strive result and any other cached order is cancelled. Other state values
 * only log.
 */
package com.didi.sdk.business.core.broadorder

import android.app.Activity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppStateChecker
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.strive.BroadOrderStrive
import com.didi.sdk.tools.utils.Schedulers

/**
 * Desc: app从后台切换前台，若发现当前为空闲状态，且有未清除的抢单缓存，则抢单逻辑执行取消
 */
class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {

    override fun onForegroundStateChanged(state: Int) {
        // 1 = 切换到前台
        if (state == 1) {
            AppLogger.getInstance().info(TAG, "onAppStatChanged to ACTIVE")
            Schedulers.postDelayed({
                val servingService = ServingService.instance()
                val serviceOrder = servingService.orderHolder.order
                //有广播订单缓存，但在非接驾(非接驾即空闲，也可能出现异常)状态, 清除广播订单数据
                if (serviceOrder != null && serviceOrder.isBroadOrderActive
                    && !servingService.isOrderInProgress
                ) {
                    BroadOrderStrive.clearStrive(serviceOrder.orderId)
                    servingService.orderCanceller.cancel(serviceOrder.orderId)
                    // Returning here keeps the cancelled order from also reaching the
                    // broadcast-cache branch below.
                    return@postDelayed
                }
                val intance = BroadOrderManager.instance()
                if (intance.isBroadOrderEnabled() && !AppStateChecker.instance().isActivityForeground(AppContextProvider.getInstance().topActivity as Activity?)) {
                    val cacheBroadOrder = intance.getStriveState().getBroadOrder()
                    cacheBroadOrder?.let {
                        if (it.isExpired()) {
                            AppLogger.getInstance()
                                .info(TAG, "check broadOrder cache when enter foreground, cache is expired, post canceled")
                            // An expired cache is resolved by dispatching a result built from its
                            // order id alone, rather than by cancelling.
                            intance.getStriveState().dispatch(BroadOrderStriveResult(it.getOrderId()))
                            return@postDelayed
                        }
                    }
                    // Reached when the cache is null or not expired, so the argument may be null.
                    intance.cancelBroadOrder(intance.getStriveState().getBroadOrder())
                }
            }, 1000L)
        } else {
            AppLogger.getInstance().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }

    companion object {
        private const val TAG = "BroadOrderRecovery"
    }

}
