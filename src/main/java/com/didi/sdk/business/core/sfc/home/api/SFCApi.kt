/*
 * Entry points of the SFC order list. Each one builds a request object from its arguments and
 * starts it on the given scope, except the order check, which forwards to SFCHomeBiz. @JvmStatic
 * lets Java callers use these as static methods on SFCApi without going through INSTANCE.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Requests of the SFC match-order list: orders, business areas, destination counties, and the
 * check before an order is taken. Each only starts its request; the answer reaches the callback.
 */
object SFCApi {

    /**
     * Suspends, so only a coroutine can call it; it adds nothing to SFCHomeBiz.checkStriveOrder.
     */
    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) {
        SFCHomeBiz.checkStriveOrder(oid, callback)
    }

    @JvmStatic
    fun getSfcOrderList(scope: CoroutineScope, params: Map<String, Any>, callback: NetRequestCallback<SFCOrderResponse>): Any? =
        SfcOrderListCoroutine(params, callback).invokeOnScope(scope)

    @JvmStatic
    fun getBusinessOrderList(scope: CoroutineScope, params: Map<String, Any>, callback: NetRequestCallback<SFCOrderResponse>): Any =
        BusinessOrderListRequest(params, callback).invokeWithScope(scope)

    @JvmStatic
    fun getBusinessArea(scope: CoroutineScope, params: Map<String, Any>, callback: NetRequestCallback<SFCBusinessAreaResponse>): Any =
        BusinessAreaRequest(params, callback).invokeWithScope(scope)

    @JvmStatic
    fun getDestCountyInfo(scope: CoroutineScope, targetCityId: Int, callback: NetRequestCallback<SFCDestCountyResponse>): Any =
        DestCountyInfoRequest(targetCityId, callback).invokeWithScope(scope)
}
