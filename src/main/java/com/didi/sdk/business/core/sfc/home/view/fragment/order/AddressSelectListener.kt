/*
 * Reacts to an address picked through the map controller by pushing the child address into the
 * fragment's filter model and label, then refreshing and tracking it; the parent address is
 * ignored.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.MapController

class AddressSelectListener(private val fragment: MatchOrderListFragment) :
    MapController.OnAddressSelectedListener {
    override fun onAddressSelected(parentAddress: Address, childAddress: Address) {
        fragment.getFilterModel().setSelectedAddress(childAddress)
        // A null name shows as empty text, and the label is skipped when no filter callback is
        // set.
        fragment.getFilterCallback()?.setText(childAddress.name ?: "")
        fragment.updateFilterState()
        fragment.getFilterModel().refresh()
        // Report the chosen popular address to tracking
        TrackApi.getInstance().trackEvent(
            "hh_sfc_filter_content_ck",
            fragment.buildTrackParams("popular_select", childAddress.name)
        )
    }
}
