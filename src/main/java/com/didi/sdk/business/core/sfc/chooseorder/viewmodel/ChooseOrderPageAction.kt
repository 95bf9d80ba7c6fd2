/*
 * Requests the choose-order page for one travel id and feeds the result into the view model. The
 * network callback first dismisses the shared loading dialog. It then either publishes the
 * response pages or clears them and passes the error message to showError.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

internal class ChooseOrderPageAction(
    private val travelId: String,
    private val viewModel: SFCChooseOrderViewModel) {
    suspend fun invokeInScope(scope: CoroutineScope) {
        SFCChooseOrderBiz.getSfcChooseOrderPage(travelId, object : NetRequestCallback<SFCChooseOrderResponse> {
            override fun onReceiveResponse(id: String?, result: SFCChooseOrderResponse?) {
                handleResponse(id, result)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                LoadingManager.getInstance().dismissLoading()
                viewModel.loading.value = true
                viewModel.pages.value = null
                viewModel.showError(response?.errmsg)
            }

            private fun handleResponse(id: String?, response: SFCChooseOrderResponse?) {
                LoadingManager.getInstance().dismissLoading()
                viewModel.loading.value = false
                // Success needs a non-null response with errno 0. A null response or any other
                // errno clears pages and shows errmsg, which is null when the response itself is
                // null.
                if (response != null && response.errno == 0) {
                    viewModel.pages.value = response.pages
                } else {
                    viewModel.pages.value = null
                    viewModel.showError(response?.errmsg)
                }
            }
        })
    }
}
