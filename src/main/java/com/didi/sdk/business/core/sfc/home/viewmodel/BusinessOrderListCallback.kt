/*
 * Relays one order list page result to SFCMatchOrderListViewModel, tagged with the pageIndex fixed
 * at construction so the view model can tell which page answered. Only a non-null response with
 * errno 0 reaches handleOrderListResult. Network errors, null responses and nonzero errno all go
 * to handleOrderListError.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 业务订单列表回调
 */
class BusinessOrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val pageIndex: Int
) : NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        handleOrderListResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderListError(pageIndex, response)
    }

    private fun handleOrderListResponse(id: String?, response: SFCOrderResponse?) {
        if (response != null && response.errno == 0) {
            viewModel.handleOrderListResult(pageIndex, response)
        } else {
            viewModel.handleOrderListError(pageIndex, response)
        }
    }
}
