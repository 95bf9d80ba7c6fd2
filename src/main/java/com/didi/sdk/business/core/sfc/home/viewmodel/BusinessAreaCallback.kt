/*
 * Handles the business area request. Every outcome first dismisses the loading indicator. A
 * successful response is then published to the view model's businessAreaLiveData, while a failure,
 * an error callback or a null response shows the server's errmsg as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 业务区域回调
 */
class BusinessAreaCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
        handleBusinessAreaResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
    }

    private fun handleBusinessAreaResponse(id: String?, response: SFCBusinessAreaResponse?) {
        LoadingHelper.getInstance().dismissLoading()

        // Success needs both a non-null response and errno 0, so a null response takes the toast
        // branch.
        if (response != null && response.errno == 0) {
            // A null data or value is stored as null, replacing any earlier value.
            viewModel.businessAreaLiveData.value = response.data?.value
        } else {
            ToastHelper2.getInstance().showToast(response?.errmsg)
        }
    }
}
