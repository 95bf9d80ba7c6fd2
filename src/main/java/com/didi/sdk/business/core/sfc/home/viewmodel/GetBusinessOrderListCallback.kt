/*
 * Routes the result of one page of an order-list request to SFCMatchOrderListViewModel's static
 * handlers, passing along the page number fixed when this callback was created.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class GetBusinessOrderListCallback(
    private val model: SFCMatchOrderListViewModel,
    private val page: Int
) : NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveError(netTag: String?, netResponse: BaseNetResponse?) {
        SFCMatchOrderListViewModel.handleError(model, page, netResponse)
    }

    override fun onReceiveResponse(netTag: String?, netResponse: SFCOrderResponse?) {
        // Only a non-null reply with errno 0 counts as success; a null reply or a nonzero errno
        // takes the same handleError path as a transport failure.
        if (null != netResponse && 0 == netResponse.errno) {
            SFCMatchOrderListViewModel.handleSuccess(model, page, netResponse)
        } else {
            SFCMatchOrderListViewModel.handleError(model, page, netResponse)
        }
    }
}
