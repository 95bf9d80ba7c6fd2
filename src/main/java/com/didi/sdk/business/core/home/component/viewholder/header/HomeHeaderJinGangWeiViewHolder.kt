/*
 * Binds a home-list header row backed by a HomeJinGangView to a list of items, taken from type 16
 * JinGangInfo data on a full bind or from payload key "r" on a partial bind; build creates that
 * view from the parent's context so the constructor cast holds.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.home.HHHomeListAdapter.AbsViewHolder
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeJinGangView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderJinGangWeiViewHolder(itemView: View) : AbsViewHolder(itemView) {

    /**
     * Throws ClassCastException if the holder is given any other view type.
     */
    private val _view = itemView as HomeJinGangView

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        if (itemData.type == 16 && itemData.data is HomePageInfo.JinGangInfo) {
            val data = itemData.data as HomePageInfo.JinGangInfo

            _view.bind(data.items, position)

        } else {
            // On a mismatch, release builds skip the bind silently and only debuggable builds
            // throw.
            if (AppEnvironment.getInstance().isDebuggable) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 16")
            }
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        if (payloads.containsKey("r")) {
            // A value that is not a List becomes null here, and the element type is not checked at
            // runtime.
            _view.bind(payloads["r"] as? List<HomePageInfo.Item?>, position)
        }
    }

    companion object {
        fun build(root: ViewGroup): HomeHeaderJinGangWeiViewHolder {
            return HomeHeaderJinGangWeiViewHolder(HomeJinGangView(root.context))
        }
    }
}
