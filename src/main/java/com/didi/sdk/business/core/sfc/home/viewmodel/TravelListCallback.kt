/*
 * Writes the travel list result into the view model's home data and notifies observers, while an
 * error clears the travel data instead.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class TravelListCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCTravelResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.homeData.travelData = null

        viewModel.notifyHomeDataChanged()
    }

    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        // A null response or null data also leaves travelData null, and no errno check is made.
        viewModel.homeData.travelData = response?.data

        viewModel.notifyHomeDataChanged()
    }
}
