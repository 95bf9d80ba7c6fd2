/*
 * Shows the list's header icon, loading the item's data as an image URL when it is a non-empty
 * string and hiding the icon otherwise.
 */
package com.didi.sdk.business.core.hotmap.reward

import android.view.View
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.NetImageView

class RewardRecommendTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val headerImage = itemView.findViewById<NetImageView>(R.id.reward_recommend_title_icon)!!

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        val url = item.data as? String

        // Both branches set visibility, so a reused holder does not keep the last item's state;
        // non-String data gives a null url.
        if (!StringUtils.isEmpty(url))
            headerImage.apply {
                loadImage(url)
                visibility = View.VISIBLE
            }
        else headerImage.visibility = View.GONE
    }
}
