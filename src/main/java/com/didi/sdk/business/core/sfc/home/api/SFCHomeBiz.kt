/*
 * Suspend entry points of the SFC order flows, each running one request object inside
 * coroutineScope; SFCApi.checkStriveOrder forwards here. Because coroutineScope waits for the
 * coroutines started in it, any request launched there keeps its caller suspended until it is
 * done.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.coroutineScope

/**
 * Requests of the SFC order flows (take an order, check a travel, invite a passenger). Each only
 * starts its request; the answer reaches the callback.
 */
object SFCHomeBiz {

    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) {
        coroutineScope { CheckStriveOrderCall(oid, callback).invokeWithScope(this) }
    }

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) {
        coroutineScope { CheckTravelStatusCall(travelId, callback).invokeWithScope(this) }
    }

    suspend fun fetchTimePicker(oid: String, callback: NetRequestCallback<SFCTimePickerResponse>) {
        // Uses invokeOnScope, not invokeWithScope like the other two.
        coroutineScope { SfcTimePickerCoroutine(oid, callback).invokeOnScope(this) }
    }
}
