/*
 * Hands each outcome of a paged order-list request to SFCMatchOrderListViewModel together with the
 * page this callback was built for.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class GetSfcOrderListCallback(private val model: SFCMatchOrderListViewModel, private val page: Int) :
    NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveError(netTag: String?, netResponse: BaseNetResponse?) {
        SFCMatchOrderListViewModel.handleError(model, page, netResponse)
    }

    override fun onReceiveResponse(netTag: String?, netResponse: SFCOrderResponse?) {
        // errno 0 on a non-null reply is success; a null reply or any other errno is passed to
        // handleError like a network error.
        if (null != netResponse && 0 == netResponse.errno) {
            SFCMatchOrderListViewModel.handleSuccess(model, page, netResponse)
        } else {
            SFCMatchOrderListViewModel.handleError(model, page, netResponse)
        }
    }
}
