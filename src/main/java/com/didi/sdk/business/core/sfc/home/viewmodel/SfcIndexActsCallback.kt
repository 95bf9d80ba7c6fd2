/*
 * Stores activity data from a network request in the view model's home data and notifies
 * observers, on both success and error.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class SfcIndexActsCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCActResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Clearing on error means earlier activity data is not kept after a failed request.
        viewModel.homeData.actData = null

        viewModel.notifyHomeDataChanged()
    }

    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        viewModel.homeData.actData = response?.data

        viewModel.notifyHomeDataChanged()
    }
}
