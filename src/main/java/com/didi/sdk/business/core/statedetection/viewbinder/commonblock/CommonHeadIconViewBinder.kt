/*
 * Binds a list item that only shows a head icon, loading the bean's headIconUrl into the icon view
 * of the inflated layout.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommomHeadIconBinding
import com.didi.sdk.business.core.statedetection.data.CommonHeadIconBean
import me.drakeet.multitype.ItemViewBinder

class CommonHeadIconViewBinder : ItemViewBinder<CommonHeadIconBean, CommonHeadIconViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(HhStateDetectionItemCommomHeadIconBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: CommonHeadIconBean) {
        holder.binding.run {
            ivHeadIcon.load(item.headIconUrl)
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the icon view directly on each
     * rebind.
     */
    class ViewHolder(val binding: HhStateDetectionItemCommomHeadIconBinding) : RecyclerView.ViewHolder(binding.root)

}
