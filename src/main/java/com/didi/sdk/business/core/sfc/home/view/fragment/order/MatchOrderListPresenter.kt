package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel

/**
 * The filters of the SFC match-order list (a business area place and a destination county) and
 * the paging of its requests. A chosen business area place sends the request to the business order
 * list; otherwise the SFC order list is asked.
 */
class MatchOrderListPresenter(private val viewModelProvider: () -> SFCMatchOrderListViewModel) {

    /** The business-area place chosen (or the popular place picked on the map). */
    var selectedChild: Address? = null
        private set

    /** The destination county chosen. */
    var selectedParent: Address? = null
        private set

    private var page = 1

    fun setChildAddress(address: Address?) {
        selectedChild = address
    }

    fun setParentAddress(address: Address?) {
        selectedParent = address
    }

    /** The place picked from the popular places; same filter as the business-area place. */
    fun setSelectedAddress(address: Address?) {
        setChildAddress(address)
    }

    /** Reloads the first page with the current filters. */
    fun refresh() {
        page = 1
        load()
    }

    /**
     * Loads the page after the last one shown, if the last answer said there is one; a page whose
     * request failed is so asked again.
     */
    fun loadMore() {
        if (!viewModelProvider().hasMore()) return
        page = viewModelProvider().loadedPage + 1
        load()
    }

    fun buildParams(): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        selectedChild?.id?.let { params["business_area_id"] = it }
        selectedParent?.id?.let { params["dest_county_id"] = it }
        return params
    }

    private fun load() {
        viewModelProvider().loadOrderList(page, buildParams(), selectedChild != null)
    }
}
