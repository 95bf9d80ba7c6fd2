/*
 * Sends three network requests for the order boom feature: a chart query, a privilege list for a
 * given date and range, and a notice registration. Each suspend method switches to Dispatchers.IO,
 * builds a NetRequest from an api name, the current city id from LocationStore and the common
 * params from AppConfig, then hands it to the NetClient singleton with the caller's callback. The
 * class holds no state, so the calls can be made in any order.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.NotificationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 通用订单大促 业务接口
 */
class OrderBoomBiz {

    /**
     * 获取通用订单大促图表数据
     */
    suspend fun requestPrivilegeChart(callback: NetRequestCallback<PrivilegeChartResponse>) {
        // The request is built and executed on Dispatchers.IO; the result reaches the caller only
        // through callback, not as a return value.
        withContext(Dispatchers.IO) {
            // city_id is read when the request is built, so it reflects the location store at the
            // moment of this call.
            val request = NetRequest.Builder()
                    .setApi("dOrderBoom")
                    .addParam("city_id", LocationStore.getInstance().getCityId())
                    .addParams(AppConfig.getInstance().getCommonParams())
                    .build()
            NetClient.getInstance().execute(request, callback)
        }
    }

    /**
     * 获取通用订单大促权益列表
     */
    suspend fun requestPrivilegeList
                (boomDate: String, boomRange: String, callback: NetRequestCallback<PrivilegeListResponse>) {
        // As with the chart request, the result reaches the caller only through callback; boomDate
        // and boomRange are passed through unchanged, with no validation here.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                    .setApi("dOrderBoomPrivilege")
                    .addParam("boom_date", boomDate)
                    .addParam("boom_range", boomRange)
                    .addParam("city_id", LocationStore.getInstance().getCityId())
                    .addParams(AppConfig.getInstance().getCommonParams())
                    .build()
            NetClient.getInstance().execute(request, callback)
        }
    }

    /**
     * 添加推送提醒
     */
    suspend fun requestAddNotice(boomDate: String, boomRange: String, callback: NetRequestCallback<BaseNetResponse>) {
        withContext(Dispatchers.IO) {
            // The notification setting is sampled once per call as 1 or 0, so a user with
            // notifications disabled sends is_allow_out_push=0.
            val isAllowOutPush = if (NotificationUtil.Companion.isNotificationEnabled()) 1 else 0
            val request = NetRequest.Builder()
                    .setApi("dOrderBoomNotice")
                    .addParam("is_allow_out_push", isAllowOutPush)
                    .addParam("boom_date", boomDate)
                    .addParam("boom_range", boomRange)
                    .addParam("city_id", LocationStore.getInstance().getCityId())
                    .addParams(AppConfig.getInstance().getCommonParams())
                    .build()
            NetClient.getInstance().execute(request, callback)
        }
    }

}
