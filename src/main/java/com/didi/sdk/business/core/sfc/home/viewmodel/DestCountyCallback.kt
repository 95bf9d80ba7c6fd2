/*
 * Handles the destination county request in the same shape as the business area callback. The
 * loading indicator is dismissed on every outcome, success publishes to destCountyLiveData, and
 * failures show the server's errmsg as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 目的县回调
 */
class DestCountyCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        handleDestCountyResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
    }

    private fun handleDestCountyResponse(id: String?, response: SFCDestCountyResponse?) {
        LoadingHelper.getInstance().dismissLoading()

        // Only a non-null response with errno 0 counts as success, so a null response goes to the
        // toast.
        if (response != null && response.errno == 0) {
            // A missing data or value stores null, overwriting the previous county value.
            viewModel.destCountyLiveData.value = response.data?.value
        } else {
            ToastHelper2.getInstance().showToast(response?.errmsg)
        }
    }
}
