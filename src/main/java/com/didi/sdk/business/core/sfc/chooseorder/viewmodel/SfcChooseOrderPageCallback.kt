/*
 * Turns the choose-order page network result into view model state. Both paths first dismiss the
 * loading indicator and then post a loading flag. They end by posting either the mapped page or
 * null, followed by an error message.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class SfcChooseOrderPageCallback(
    private val model: SFCChooseOrderViewModel
) : NetRequestCallback<SFCChooseOrderResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().dismissLoading()
        // The error path posts true here, while onReceiveResponse posts false even when errno is
        // nonzero.
        model.loadingState.postValue(true)
        model.chooseOrderPage.postValue(null)
        model.showError(response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: SFCChooseOrderResponse?) {
        LoadingManager.getInstance().dismissLoading()
        model.loadingState.postValue(false)
        // Only a non-null response with errno 0 is mapped. A null response or a nonzero errno
        // posts null and passes its errmsg, or null, to showError.
        if (response != null && response.errno == 0) {
            model.chooseOrderPage.postValue(response.toChooseOrderPage())
        } else {
            model.chooseOrderPage.postValue(null)
            model.showError(response?.errmsg)
        }
    }
}
