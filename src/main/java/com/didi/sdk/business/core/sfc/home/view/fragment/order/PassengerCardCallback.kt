/*
 * Handles a passenger card result: success opens the pre-trip detail screen for that card, and
 * failure reloads the order list.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity

class PassengerCardCallback(private val fragment: MatchOrderListFragment, private val passengerCard : SFCOrderResponse.PassengerCard?) : (Boolean) -> Unit {
    override fun invoke(handle: Boolean) {
        handleCardResult(handle)
    }

    fun handleCardResult(success : Boolean) {
        if (success) {
            // A null card gives a null name and card id here.
            SFCTravelBeforeDetailActivity.launch(fragment.activity, "", passengerCard?.info?.name, passengerCard?.cardId)
        } else {
            fragment.presenter.refresh()
        }
    }
}
