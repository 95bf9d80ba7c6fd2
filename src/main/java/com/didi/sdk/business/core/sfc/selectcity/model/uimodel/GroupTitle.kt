/*
 * A header row of type CITY_HEADER; every getData call builds a new CityModel holding the title.
 */
package com.didi.sdk.business.core.sfc.selectcity.model.uimodel

import com.didi.sdk.business.core.sfc.selectcity.model.appctx.CityModel
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType

/**
 * The title row of one letter group (A to Z, "#" for the rest).
 */
class GroupTitle(val title: String) : BaseViewHolder.ItemData {

    override fun getType(): Int = ItemViewType.CITY_HEADER

    override fun getData(): Any? = CityModel(title)
}
