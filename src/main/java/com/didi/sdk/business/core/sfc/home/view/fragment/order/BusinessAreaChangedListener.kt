/*
 * Applies a business-area pick to the order list: the child address goes to the presenter and into
 * the filter label, then the list reloads and a click event is tracked.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCBusinessAreaDialog

/**
 * 选择商圈回调
 */
class BusinessAreaChangedListener(private val fragment: MatchOrderListFragment) : SFCBusinessAreaDialog.OnSelectBusinessAreaChangedListener  {
    override fun onChanged(parentAddress: Address, childAddress: Address) {
        fragment.presenter.setChildAddress(childAddress)
        val filterLayout = fragment.businessAreaFilterLayout
        // A null name shows as empty text.
        filterLayout?.setText(childAddress.name ?: "")

        fragment.refreshFilterState()

        fragment.presenter.refresh()
        OmegaTracker.getInstance().trackEvent(
            "hh_sfc_filter_content_ck",
            fragment.getAllTrackAttrs( "popular_select", childAddress.name)
        )
    }
}
