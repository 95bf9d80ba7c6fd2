/*
 * Sends three server requests about the travel named by travelId: loading its choose-order page,
 * fetching pre-cancel information, and cancelling it. Each method switches to the IO dispatcher,
 * builds a NetRequest against the base URL read from AppConfig at call time, and passes it with
 * the caller's callback to NetClient. Results reach the caller only through that callback, since
 * the functions return Unit.
 */
package com.didi.sdk.business.core.sfc.chooseorder.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCChooseOrderBiz {
    suspend fun getSfcChooseOrderPage(travelId: String, callback: NetRequestCallback<SFCChooseOrderResponse>) {
        // Building and executing the request happen on Dispatchers.IO, so any blocking in the
        // stores or in execute stays off the calling coroutine's dispatcher.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .method("dGetSfcChooseOrderPage")
                .url(AppConfig.getInstance().baseUrl)
                .param("travel_id", travelId)
                .param("city_id", LocationStore.getInstance().cityId)
                .param("lat", LocationStore.getInstance().latitude)
                .param("lng", LocationStore.getInstance().longitude)
                .build()
            NetClient.instance().execute(request, callback)
        }
    }

    suspend fun getPreCancelTravelInfo(travelId: String, callback: NetRequestCallback<SFCPreCancelTravelResponse>) {
        withContext(Dispatchers.IO) {
            // Unlike the page request, this one carries only travel_id, with no location fields.
            val request = NetRequest.Builder()
                .method("dGetPreCancelTravelInfo")
                .url(AppConfig.getInstance().baseUrl)
                .param("travel_id", travelId)
                .build()
            NetClient.instance().execute(request, callback)
        }
    }

    suspend fun cancelTravel(travelId: String, callback: NetRequestCallback<SFCCancelTravelResponse>) {
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .method("dCancelTravel")
                .url(AppConfig.getInstance().baseUrl)
                .param("travel_id", travelId)
                .build()
            NetClient.instance().execute(request, callback)
        }
    }
}
