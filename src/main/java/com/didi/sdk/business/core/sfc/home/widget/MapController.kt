/*
 * Remembers the last child place chosen and passes each choice, parent and child together, to the
 * single listener if one is set.
 */
package com.didi.sdk.business.core.sfc.home.widget

import com.didi.sdk.business.core.sfc.home.model.Address

/**
 * Picks a popular place for the SFC order filter: the driver chooses a business area (parent) and
 * one of its places (child); the listener gets both.
 */
class MapController {

    interface OnAddressSelectedListener {
        fun onAddressSelected(parentAddress: Address, childAddress: Address)
    }

    var listener: OnAddressSelectedListener? = null

    /** The place the driver chose last, or null. */
    var selectedAddress: Address? = null
        private set

    fun selectAddress(parentAddress: Address, childAddress: Address) {
        // selectedAddress is updated before the listener runs, so the listener already reads the
        // new choice here.
        selectedAddress = childAddress
        listener?.onAddressSelected(parentAddress, childAddress)
    }
}
