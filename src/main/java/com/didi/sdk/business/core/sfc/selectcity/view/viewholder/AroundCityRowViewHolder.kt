/*
 * Shows a titled, horizontally scrolling strip of nearby cities inside one picker row. Each holder
 * creates its own MultiTypeAdapter to draw each Address, and bind swaps that adapter's list.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.AroundCities
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The row of cities near the driver: one cell per city (AroundCityItemViewBinder).
 */
class AroundCityRowViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * requireViewById throws when the layout lacks the view, so a broken layout fails when the
     * holder is created, not when it is bound.
     */
    private val title: TextView = ViewCompat.requireViewById(itemView, R.id.around_city_title)
    private val adapter = MultiTypeAdapter().apply {
        register(Address::class.java, AroundCityItemViewBinder())
    }

    init {
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.around_city_list).apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@AroundCityRowViewHolder.adapter
        }
    }

    override fun bind(itemData: ItemData?, position: Int) {
        val around = itemData as? AroundCities
        // An empty or missing title leaves the text as it was. An item that is not AroundCities
        // empties the strip.
        if (!around?.title.isNullOrEmpty()) title.text = around?.title
        adapter.items = around?.addresses.orEmpty()
        adapter.notifyDataSetChanged()
    }
}
