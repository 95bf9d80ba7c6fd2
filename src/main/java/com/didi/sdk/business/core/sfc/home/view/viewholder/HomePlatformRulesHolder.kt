/*
 * Shows the platform-rules row of a multitype list. Each view holder wraps a HomePlatformRulesView
 * that is built in code rather than inflated from a layout. Each bind passes the item's rules to
 * that view.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.view.component.HomePlatformRulesView

import me.drakeet.multitype.ItemViewBinder

class HomePlatformRulesHolder : ItemViewBinder<ListType.PlatformRules, HomePlatformRulesHolder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(HomePlatformRulesView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.PlatformRules) {
        holder.bind(item)
    }

    class ViewHolder(
        private val view: HomePlatformRulesView
    ) : RecyclerView.ViewHolder(view) {

        fun bind(data: ListType.PlatformRules) {
            // This runs on every bind, with no check for whether the rules have changed.
            view.setRules(data.rules)
        }
    }
}
