/*
 * Forwards one order list page result to SFCMatchOrderListViewModel with the pageIndex captured at
 * construction. Responses with errno 0 go to handleOrderListResult, while network errors, null
 * responses and nonzero errno go to handleOrderListError. It behaves the same as
 * BusinessOrderListCallback and shows no loading indicator or toast itself.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 订单列表回调
 */
class SfcOrderListCallback(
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
