/*
 * Holds one HomeGrowthSystemView as a list row. The adapter creates it through build, calls bind
 * with the growth row's data, and calls bindPartial with the payload stored under KEY_GROWTH.
 */
package com.didi.sdk.business.core.home.component.viewholder.growth_system

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeGrowthSystemView
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The growth-system row (type 6): binds the level and stages, plays the progress animation on the
 * next draw after each bind, and routes banner clicks through [BannerClickAction].
 */
class HomeHeaderGrowthSystemViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    /**
     * The constructor casts itemView, so it must be given a HomeGrowthSystemView, as build does.
     */
    val growthView: HomeGrowthSystemView = itemView as HomeGrowthSystemView

    init {
        // Set once per holder, so rebinding a recycled row never replaces the listener.
        growthView.setOnBannerClickListener(BannerClickAction)
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        val data = itemData.data
        // 6 is HHHomeListAdapter.TYPE_GROWTH. A different type or data of another class binds
        // nothing and throws only in debuggable builds, so in other builds the row keeps what it
        // showed before.
        if (itemData.type == 6 && data is HomePageInfo.GrowthInfo) {
            growthView.bind(data)
            growthView.viewTreeObserver.addOnPreDrawListener(PreDrawListener(this))
        } else if (AppEnvironment.getInstance().isDebuggable) {
            throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 6")
        }
    }

    /**
     * Rebinds without adding a PreDrawListener. A payload without a GrowthInfo under "g" leaves
     * the row unchanged.
     */
    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        (payloads[KEY_GROWTH] as? HomePageInfo.GrowthInfo)?.let { growthView.bind(it) }
    }

    companion object {
        const val KEY_GROWTH = "g"

        fun build(root: ViewGroup): HomeHeaderGrowthSystemViewHolder {
            return HomeHeaderGrowthSystemViewHolder(HomeGrowthSystemView(root.context))
        }
    }
}
