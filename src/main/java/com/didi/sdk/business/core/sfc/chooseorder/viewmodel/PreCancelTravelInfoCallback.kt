/*
 * Passes a request's answer to the view model. An answer with errno 0 reaches cancelInfo through
 * postValue, so the callback may run on any thread.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Answer of the pre-cancel notice or of the cancel itself: a successful one goes to the view
 * model's cancelInfo, anything else is shown as an error. Callers make an anonymous subclass with
 * the answer's type, since the request takes that type from the callback's class.
 */
internal open class PreCancelTravelInfoCallback<T : BaseNetResponse>(
    private val viewModel: SFCChooseOrderViewModel
) : NetRequestCallback<T> {

    override fun onReceiveResponse(id: String?, value: T?) {
        // A null answer or any non-zero errno counts as an error. A null answer is shown with a
        // null message.
        if (value != null && value.errno == 0) {
            viewModel.cancelInfo.postValue(value)
        } else {
            viewModel.showError(value?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, error: BaseNetResponse?) {
        // A transport error goes the same way as a failed answer, with the error's errmsg or null.
        viewModel.showError(error?.errmsg)
    }
}
