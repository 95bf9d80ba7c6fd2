/*
 * Holds a list of KFPanelInfo items and turns each into a title row or a recommendation card by
 * its itemType. Card holders receive the listener, and every holder fills itself through
 * BaseViewHolder.bind.
 */
package com.didi.sdk.business.core.hotmap.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo

/**
 * The hot map's reward recommendation list: a title row and recommendation cards, whose navigate
 * button goes to the listener.
 */
class RecommendListAdapter(
    private val listener: OnRecommendListListener?
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Card holders receive this through the adapter and call it with the navigation target; the
     * recommendation id may be null.
     */
    interface OnRecommendListListener {
        fun onNaviClick(naviInfo: MapServiceProvider.NaviInfo, recommendId: String?)
    }

    private var items: List<KFPanelInfo.IMultiItemType> = emptyList()

    fun setItems(list: List<KFPanelInfo.IMultiItemType>?) {
        // A null list clears the adapter. The whole list is replaced and redrawn at once, with no
        // per-item change events.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only TYPE_TITLE gets the title layout; every other type, unknown ones included, gets a
        // card.
        return if (viewType == KFPanelInfo.TYPE_TITLE) {
            RewardRecommendTitleViewHolder(
                inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_title, parent, false))
        } else {
            RewardRecommendCardViewHolder(
                inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_card, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
