/*
 * Turns the network callbacks of a travel status check into a single block call, first dismissing
 * the shared loading indicator, then passing success, status and message.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class CheckTravelStatusCallback(
    private val block: (Boolean, Int?, String?) -> Unit
) : NetRequestCallback<CheckTravelStatusResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        block.invoke(false, null, response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        // Success means errno is 0; a null response gives false, with a null status and message.
        block.invoke(response?.errno == 0, response?.data?.status, response?.errmsg)
    }
}
