/*
 * Gson-filled row that reports AROUND_CITY as its view type and hands its address list to the view
 * holder as data; title and addresses are null when absent.
 */
package com.didi.sdk.business.core.sfc.selectcity.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import com.google.gson.annotations.SerializedName

/**
 * The row of cities near the driver, shown above the letter groups.
 */
class AroundCities : BaseViewHolder.ItemData {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("addresses")
    var addresses: List<Address>? = null

    override fun getType(): Int = ItemViewType.AROUND_CITY

    override fun getData(): Any? = addresses
}
