/*
 * Binds a home-list row backed by a HomePlatformRulesView to ServInfo data, accepting only type 12
 * items; build creates the view from the parent's context so the constructor cast holds.
 */
package com.didi.sdk.business.core.home.component.viewholder.protocol

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.home.HHHomeListAdapter.AbsViewHolder
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.protocol.HomePlatformRulesView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomePlatformRulesViewHolder(
        itemView: View
) : AbsViewHolder(itemView) {

    /**
     * Throws ClassCastException if the holder wraps any other view.
     */
    private val _view = itemView as HomePlatformRulesView

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        if (itemData.type == 12 && itemData.data is HomePageInfo.ServInfo) {

            val data = itemData.data as HomePageInfo.ServInfo

            _view.bind(data)

        } else {
            // On a mismatch, release builds leave the view showing its previous content, while
            // debuggable builds throw instead.
            if (AppEnvironment.getInstance().isDebuggable) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 12")
            }
        }
    }

    companion object {
        fun build(root: ViewGroup): HomePlatformRulesViewHolder {
            return HomePlatformRulesViewHolder(HomePlatformRulesView(root.context))
        }
    }
}
