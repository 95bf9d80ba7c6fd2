/*
 * Feeds the city picker's RecyclerView from one flat list of ItemData. Each row's getType() picks
 * one of three holders, and binding hands the row's item and position to that holder. Assigning
 * items replaces the whole list and redraws every row, so callers build and assign a new list
 * rather than edit the old one.
 */
package com.didi.sdk.business.core.sfc.selectcity.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.appctx.HhSfcLayoutCityHeaderViewBinding
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.AroundCityRowViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.CityHeaderViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.CityItemViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType

/**
 * The rows of the city picker: nearby cities, letter titles and cities, each by its ItemViewType.
 */
class SelectCityAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Copied on set, so later changes to the caller's list never reach the rows until a list is
     * assigned again.
     */
    var items: List<BaseViewHolder.ItemData> = emptyList()
        set(value) {
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int = items[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the around-city row and the header, unknown values included, falls
        // through to a plain city row.
        return when (viewType) {
            ItemViewType.AROUND_CITY ->
                AroundCityRowViewHolder(inflater.inflate(R.layout.hh_sfc_layout_around_city_row, parent, false))
            ItemViewType.CITY_HEADER ->
                CityHeaderViewHolder(HhSfcLayoutCityHeaderViewBinding.inflate(inflater, parent, false))
            else -> CityItemViewHolder(inflater.inflate(R.layout.hh_sfc_item_city, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
