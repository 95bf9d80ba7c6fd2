/*
 * Wraps one Address as a city row of type CITY_ITEM whose bound data is the address itself.
 */
package com.didi.sdk.business.core.sfc.selectcity.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType

/**
 * A city row of the city picker; name is the city's name ("" when it has none).
 */
class ExAddress(val address: Address) : BaseViewHolder.ItemData {

    /**
     * Computed on each read, so it follows the address's current name.
     */
    val name: String
        get() = address.name ?: ""

    override fun getType(): Int = ItemViewType.CITY_ITEM

    override fun getData(): Any? = address
}
