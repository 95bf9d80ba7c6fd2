/*
 * Shows each privilege child item as a list row for a multitype adapter. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder fills its text and sets the click behavior. A
 * click first passes the item to the constructor callback, then opens its link if one exists.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.HhHomeLayoutPrivilegeChildCommonItemBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

/**
 *  @description: 特权通用视图
 */
class PrivilegeCommonChildViewHolder constructor(
    private val clickCallback: (PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit
) : ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, PrivilegeCommonChildViewHolder.ViewHolder>() {

    /**
     * The row is inflated without being attached, because RecyclerView adds it to the parent
     * itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            HhHomeLayoutPrivilegeChildCommonItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) {
        holder.binding.hhTvSubtitle.text = item.hhTitle
        // The title and price get the same highlight styling, while the subtitle stays plain text.
        holder.binding.hhTvTitle.text = StringUtils.highlight(item.hhContent,24,HIGHLIGHT_COLOR,true)
        holder.binding.hhTvPrice.text = StringUtils.highlight(item.hhPrice,24,HIGHLIGHT_COLOR,true)
        holder.binding.root.setOnClickListener {
            clickCallback.invoke(item)
            // The callback runs even when there is no link, and only a non-empty link is routed.
            if (!StringUtils.isEmpty(item.hhLinkUrl)) {
                BusinessRouter.getInstance().openUrl(holder.itemView.context, item.hhLinkUrl ?: "")
            }
        }
    }

    class ViewHolder constructor(val binding: HhHomeLayoutPrivilegeChildCommonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The color is read once, when the companion first loads, and every bind reuses it.
         */
        private val HIGHLIGHT_COLOR = ViewStyleUtils.getColor(R.color.color_FA6528)
    }
}
