/*
 * Maps a travel status code to a follow-up action for one travel item on the home screen: open the
 * order, show an invalid toast, confirm the travel, or show a tip. The success flag is not
 * consulted; only status decides.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getString3

class TravelStatusCallback(
    private val fragment: SFCHomeFragment,
    private val travelItem: SFCTravelResponse.TravelItem?

) : (Boolean, Int?, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, status: Int?, tip: String?) {
        onResult(isSuccess, status, tip)
    }

    fun onResult(isSuccess: Boolean, status: Int?, tip: String?) {
        when (status) {
            1 -> {
                // Status 1 opens choose-order from the fragment's activity; a missing item or
                // detail gives an empty order id.
                SFCChooseOrderActivity.start(
                    fragment.activity,
                    travelItem?.detail?.orderId ?: ""
                )
            }

            5, 6 -> {
                ToastHelper2.getInstance().showToast(R.string.hh_sfc_travel_invalid)
            }

            2, 3, 4 -> {
                // Statuses 2 to 4 confirm with the first order's travel id and the detail's order
                // id, each empty when absent.
                ServingService.getInstance().getTravelService().confirmTravel(
                    travelItem?.orders?.firstOrNull()?.travelId ?: "",
                    travelItem?.detail?.orderId ?: ""
                )
            }

            else -> {
                // Any other status, null included, shows tip, or the default error text when tip
                // is empty.
                val orderId: String?
                if (StringUtils.isEmpty(tip)) {
                    orderId = getString3(R.string.hh_sfc_home_travel_status_error_tip)
                } else {
                    orderId = tip
                }
                ToastHelper2.getInstance().showToast(
                    orderId.orEmpty()
                )
            }
        }


    }


}
