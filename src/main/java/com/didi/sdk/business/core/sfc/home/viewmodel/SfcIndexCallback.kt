/*
 * Routes the home index response into the view model. Valid data reaches handleIndexResponse only
 * when its Gson JSON differs from the stored index data. Failures post the error flag, clear the
 * index and message data, and then notify observers.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

internal class SfcIndexCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCIndexResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.showErrorLiveData.postValue(true)

        viewModel.homeData.indexData = null
        viewModel.messageData.postValue(null)

        viewModel.notifyHomeDataChanged()
    }

    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        if (response?.errno == 0 && response.data != null) {
            // Only handle the response when the index data actually changed
            if (Gson().toJson(viewModel.homeData.indexData) != Gson().toJson(
                    response.data
                )
            ) {
                viewModel.handleIndexResponse(response)
            }
        } else {
            // An errno other than 0, null data or a null response all take the error path.
            onReceiveError(id, response)
        }
    }

}
