/*
 * Adapts the network callback for the time-picker request into a two-argument lambda, dismissing
 * the shared loading indicator first and then passing either the dialog info or an error message,
 * never both.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DialogInfoCallback(private val callback: (SFCTimePickerResponse.DialogInfo?, String?) -> Unit)
    : NetRequestCallback<SFCTimePickerResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        callback(null, response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: SFCTimePickerResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        // Only a non-null response with errno 0 counts as success; any other errno, or a null
        // response, passes errmsg, which may itself be null.
        if (response != null && response.errno == 0) {
            callback(response.dialogInfo, null)
        } else {
            callback(null, response?.errmsg)
        }
    }
}
