/*
 * Suspend entry points of the SFC home page. Each wraps one request object in coroutineScope and
 * hands it that scope. coroutineScope returns only after every coroutine started in it has
 * finished, and it cancels them when the caller is cancelled. Any work a request launches there is
 * therefore tied to the lifetime of the calling coroutine.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.coroutineScope

/**
 * The SFC home page's requests. Each one only starts its request; the answer reaches the callback
 * (on the main thread, as the network layer delivers it).
 */
object SFCHomeApi {

    suspend fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) {
        coroutineScope { SfcIndexRequest(callback).invokeWithScope(this) }
    }

    suspend fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>) {
        coroutineScope { GetTravelListCall(callback).invokeWithScope(this) }
    }

    suspend fun getSfcIndexActs(callback: NetRequestCallback<SFCActResponse>) {
        coroutineScope { SfcIndexActsCoroutine(callback).invokeOnScope(this) }
    }

    /**
     * Parameters without a value are left out of the request.
     */
    suspend fun publishTravel(params: Map<String, Any?>, callback: NetRequestCallback<SFCPublishTravelResponse>) {
        // A LinkedHashMap keeps the keys in the iteration order of params while narrowing the
        // value type to non-null. For example, {from=1, note=null, seats=2} becomes {from=1,
        // seats=2}.
        val values = LinkedHashMap<String, Any>()
        params.forEach { (key, value) -> if (value != null) values[key] = value }
        coroutineScope { PublishTravelCall(values, callback).invokeWithScope(this) }
    }

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) {
        coroutineScope { CheckTravelStatusCall(travelId, callback).invokeWithScope(this) }
    }
}
