/*
 * Applies a county pick: the fragment records the item, and an Address inside it becomes the
 * presenter's parent address and the filter label before the list reloads and the click is
 * tracked.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog

/**
 * 县级筛选回调
 */
class CountyPickListener(private val fragment: MatchOrderListFragment) : SFCSimpleListDialog.OnSelectChangedListener {

    override fun onChanged(data: SFCSimpleListDialog.PickItem) {
        fragment.updateCountyData(data)
        // Non-Address items stop here, after updateCountyData has already run.
        val address = data.item as? Address ?: return
        fragment.presenter.setParentAddress(address)
        val filterLayout =fragment.countyFilterLayout
        filterLayout?.setText(address.name ?: "")
        fragment.refreshFilterState()
        fragment.presenter.refresh()
        OmegaTracker.getInstance().trackEvent(
            "hh_sfc_filter_content_ck",
            fragment.getAllTrackAttrs("county_select", address.name)
        )
    }
}
