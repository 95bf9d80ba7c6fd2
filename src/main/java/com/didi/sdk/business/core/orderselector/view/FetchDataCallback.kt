package com.didi.sdk.business.core.orderselector.view

import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import uj.RequestEnv

/**
 * The outcome of one order list request: exactly one of onStart (it goes out), onCancel or
 * onNetError (it doesn't) first, then, for one that went out, one of the answers below.
 */
interface FetchDataCallback<T> {
    fun onStart(reqEnv: RequestEnv)

    fun onCancel(reqEnv: RequestEnv)

    fun onNetError(reqEnv: RequestEnv)

    fun onOrdersLoaded(reqEnv: RequestEnv, data: T)

    fun onEmpty(reqEnv: RequestEnv)

    fun onDisabled(reqEnv: RequestEnv, disableInfo: InstantOrderListResponse.DisableInfo)

    fun onStatusResponse(reqEnv: RequestEnv, statusResponse: InstantOrderListResponse.StatusResponse)
}
