/*
 * Fills one reward-recommendation row: title and distance text, a navigation button that hands the
 * point's coordinates, title and recommendId to the listener and then records the click, and three
 * child layouts built from extraInfos, tags and labels. The views are found once when the holder
 * is created, while bind can run again when the row is reused for another item.
 */
package com.didi.sdk.business.core.hotmap.reward

import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RewardRecommend
import com.didi.sdk.business.core.hotmap.track.trackNaviClick
import com.didi.sdk.tools.widgets.KfTextView

class RewardRecommendCardViewHolder(
    itemView: View,
    private val listener: RecommendListAdapter.OnRecommendListListener?
) : BaseViewHolder(itemView) {

    /**
     * The non-null assertions require the row layout to contain all six ids, or creating the
     * holder throws.
     */
    private val titleText = itemView.findViewById<KfTextView>(R.id.reward_recommend_title_tv)!!
    private val distanceDesc = itemView.findViewById<KfTextView>(R.id.reward_recommend_distance_desc_tv)!!
    private val naviButton = itemView.findViewById<KfTextView>(R.id.reward_recommend_navi_tv)!!
    private val tagsLayout = itemView.findViewById<LinearLayout>(R.id.reward_recommend_tags_ll)!!
    private val labelsLayout = itemView.findViewById<LinearLayout>(R.id.reward_recommend_labels_ll)!!
    private val extraInfoLayout = itemView.findViewById<LinearLayout>(R.id.reward_recommend_extra_info_ll)!!

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // Data of any other type gives null here, so both texts are set to null.
        val recommend = item.data as? RewardRecommend
        titleText.text = recommend?.title
        distanceDesc.text = recommend?.distanceDesc
        recommend?.apply {
            naviButton.setOnClickListener { _ ->
                listener?.onNaviClick(
                    MapServiceProvider.NaviInfo(
                        latitude,
                        longitude,
                        title,
                        4,
                        null
                    ), recommendId
                )
                // Tracking runs even when no listener is set.
                trackNaviClick(tags)
            }
        }
        // Sections are filled even without data so stale content gets cleared
        fillExtraInfo(extraInfoLayout, recommend?.extraInfos)
        fillTags(tagsLayout, recommend?.tags)
        fillLabels(labelsLayout, recommend?.labels)
    }
}
