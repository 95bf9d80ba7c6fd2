/*
 * Requests the SFC time picker for the current city and, when one is given, a specific order id.
 * It builds the parameter map, builds the request and hands both with the callback to the shared
 * network client.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import kotlinx.coroutines.CoroutineScope

class SfcTimePickerCoroutine(
    private val oid: String,
    private val callback: NetRequestCallback<SFCTimePickerResponse>,
) {
    fun invokeOnScope(coroutineScope: CoroutineScope): Any? {
        // Optional fields are gathered here before building, so the builder only receives keys
        // that have a value.
        val params = mutableMapOf<String, Any>()
        // An empty oid sends the request with no oid field at all rather than an empty one.
        if (!StringUtils.isEmpty(oid)) {
            params["oid"] = oid
        }
        val netRequest = NetRequest.Builder()
            .path("dGetSfcTimePicker")
            .baseUrl(AppConfig.getInstance().baseUrl)
            .param("city_id", LocationStore.getInstance().cityId)
            .params(params)
            .build()
        // The client's result is returned untouched.
        return NetClient.getInstance().execute(netRequest, callback)
    }
}
