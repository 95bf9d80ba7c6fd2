/*
 * Binds the home list's header row. build creates a new HomeHeaderContainerView as the item view,
 * bind passes type-0 HeaderInfo data to that view, and bindPartial forwards payload maps to it for
 * partial refreshes.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {
    companion object {
        fun build(root: ViewGroup): HomeHeaderViewHolder {
            return HomeHeaderViewHolder(HomeHeaderContainerView(root.context))
        }
    }

    /**
     * The cast only holds when the holder comes from build; any other item view throws
     * ClassCastException here.
     */
    private val headerView: HomeHeaderContainerView = itemView as HomeHeaderContainerView

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // On a mismatch, debuggable builds throw; other builds skip the bind, so the row keeps
        // what it showed before.
        if (itemData.type == 0 && itemData.data is HomePageInfo.HeaderInfo) {
            headerView.bind(itemData.data as HomePageInfo.HeaderInfo)
        } else if (AppEnvironment.getInstance().isDebuggable) {
            throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 0")
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        headerView.bindPartial(payloads)
    }
}
