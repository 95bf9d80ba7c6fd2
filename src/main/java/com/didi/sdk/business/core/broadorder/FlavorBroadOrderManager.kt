/*
 * Routes a pulled broad order either to the normal push-dispatch flow or to the serial (chained)
 * order view, which is shown through local broadcasts. All entry points are static members of the
 * companion object, and no instance state is kept. A serial order that arrives while another order
 * is being served is checked against the IM service's chat type (the value 4). If it passes, its
 * id is saved under the current uid and its order card is requested. The card callback then
 * broadcasts either the full card or, on any failure, only the order id.
 */
package com.didi.sdk.business.core.broadorder

import android.os.Bundle
import com.didi.sdk.business.api.BroadOrderDefaults
import com.didi.sdk.business.api.BroadOrderEventTracker
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.OrderDispatcher
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.SoundManager
import services.MapController

class FlavorBroadOrderManager {

    companion object {

        const val TAG = "FlavorBroadOrderManager"

        /**
         *  播放提示音后展示订单
         *  连带单通过广播展示，其他订单交给分发器处理
         */
        @JvmStatic
        fun processBroadOrderToBeShown(broadOrder: BroadOrder) {
            SoundManager.getInstance().playSound(16)
            // Serial orders are shown by a local broadcast that carries the order object itself.
            if (broadOrder.isSerialOrder) {
                val imService = MapController.getInstance().imService.imService
                // 状态不为 4 时拦截，同时清除缓存
                if (imService == null || imService.chatType != 4) {
                    // This clears every cached order in BroadOrderManager, not only this one, and
                    // returns without broadcasting anything.
                    BroadOrderManager.getInstance().orderCache.clear()
                    return
                }
                val bundle = Bundle()
                bundle.putSerializable("param_serial_broad_order", broadOrder)
                BroadcastUtil.sendLocalBroadcast("action_serial_view_show", { intent -> intent.putExtras(bundle) })
            } else {
                // The non-serial branch never passes broadOrder on; it dispatches the default
                // message from BroadOrderDefaults, whichever order arrived.
                OrderDispatcher.getInstance().dispatch(BroadOrderDefaults.getInstance().defaultMessage)
            }
        }

        /**
         * 处理拉到的订单信息
         */
        @JvmStatic
        fun handleBroadOrder(broadOrder: BroadOrder) {
            // Non-serial orders take this branch, and so do serial orders while no order is being
            // served.
            if (!broadOrder.isSerialOrder || !BroadOrderBusinessService.getInstance().isOrderServing) {
                // 语音播报
                BroadOrderManager.getInstance().playAcceptSound(broadOrder, R.raw.hh_broadorder_accept_succeed)
                // The serving-page monitor is started with mOid before the push dispatch call
                // below.
                BroadOrderTechOmegaUtil.startOrderServingPageMonitor(broadOrder.mOid)
                val bundle = Bundle()

                // The bundle carries mOid, mPushToken and the value 4 under the "topSpeed" key;
                // pushDispatch gets the same mOid, false and a null last argument.
                bundle.putParcelable("topSpeed", TopSpeedInfo(broadOrder.mOid, broadOrder.mPushToken, 4))
                MapController.getInstance().pushDispatcher.pushDispatch(broadOrder.mOid, false, bundle, null)
                BroadOrderEventTracker.getInstance().trackOrder(broadOrder.mOid)
            } else {
                //为连带单
                val imService = MapController.getInstance().imService.imService
                // This is the same chat-type check as in processBroadOrderToBeShown, but here the
                // order cache is left untouched and the serial order is simply dropped.
                if (imService == null || imService.chatType != 4) {
                    return
                }
                // This branch reads orderId, while the branch above uses mOid.
                val orderId = broadOrder.orderId
                saveSerialOid(orderId)
                // 请求卡片信息
                requestOrderCard(broadOrder)
            }
        }

        /**
         * 合并拉单信息
         */
        @JvmStatic
        fun mergeBroadOrderInfo(response: BroadOrderPullResponse): BroadOrderPullResponse {
            // The response value is filled from the nested order only when missing. For example,
            // mEndOffScene 0 on the response and 3 on the order gives 3, while a positive response
            // value is kept. A null mBroadOrder leaves both fields unchanged. The same object is
            // mutated and returned.
            if (response.mEndOffScene <= 0 && response.mBroadOrder != null) {
                response.mEndOffScene = response.mBroadOrder.mEndOffScene
            }
            if (response.mInterceptPageInfo == null && response.mBroadOrder != null) {
                response.mInterceptPageInfo = response.mBroadOrder.mInterceptPageInfo
            }
            return response
        }

        /**
         * 请求订单卡片
         */
        @JvmStatic
        private fun requestOrderCard(broadOrder: BroadOrder) {
            val oid = broadOrder.orderId
            val pushToken = broadOrder.pushToken
            val pullType = broadOrder.pullType

            // The result arrives only through this callback. Both error paths broadcast
            // "action_serial_received_view_show" with just the oid, and only a valid card reaches
            // "action_serial_view_show".
            BroadOrderBiz.getOrderCard(oid, 4, pushToken, object : NetRequestCallback<NOrderCardResponse> {
                override fun onReceiveError(id: String?, response: BaseNetResponse) {
                    // 卡片获取失败，只广播订单号
                    BroadcastUtil.sendLocalBroadcast("action_serial_received_view_show", { intent -> intent.putExtra("param_serial_strive_oid", oid) })
                    ErrorReporter.getInstance().report("FlavorBroadOrderManagerserial dOrderCard response error")
                }

                override fun onReceiveResponse(id: String?, response: NOrderCardResponse?) {
                    // This report is sent before the response is validated, so it is logged even
                    // when the check below fails.
                    ErrorReporter.getInstance().report("FlavorBroadOrderManagerserial dOrderCard response successfully")
                    if (response == null || response.errno != 0 || response.data == null) {
                        BroadcastUtil.sendLocalBroadcast("action_serial_received_view_show", { intent -> intent.putExtra("param_serial_strive_oid", oid) })
                        ErrorReporter.getInstance().report("FlavorBroadOrderManagerserial gopick ResponseOrderCard onReceiveResponse data error------")
                        return
                    }
                    val bundle = Bundle()
                    val orderCard = response.data
                    // The card's pull type is overwritten with the pull type read from the
                    // original broad order.
                    orderCard.mPullType = pullType
                    bundle.putSerializable("param_serial_broad_order", orderCard)
                    BroadcastUtil.sendLocalBroadcast("action_serial_view_show", { intent -> intent.putExtras(bundle) })
                }
            })
        }

        /**
         * 保存连带单 oid
         */
        @JvmStatic
        private fun saveSerialOid(serialOid: String) {
            // The uid is read from imService at call time, and the serial oid is stored under that
            // uid.
            val uid = MapController.getInstance().imService.currentUid
            MapController.getInstance().imService.putSerialOid(uid, serialOid)
        }

    }

}
