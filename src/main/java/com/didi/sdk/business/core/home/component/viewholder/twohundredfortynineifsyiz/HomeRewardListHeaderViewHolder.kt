/*
 * Shows the header of the home reward list: a title and an "all" link whose arrow icon appears
 * only when a jump URL exists. bind checks for item type 7 and passes the Head to bindHead, which
 * stores it in data. A click reads that stored head and opens its URL with fr=1 added, then
 * records the click. A click before any bind does nothing, because data is still null.
 */
package com.didi.sdk.business.core.home.component.viewholder.twohundredfortynineifsyiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.HomeOmegaTracker
import com.didi.sdk.business.core.home.util.WebUrlBuilder
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class HomeRewardListHeaderViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView), View.OnClickListener {
    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_list_header
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeRewardListHeaderViewHolder {
            return HomeRewardListHeaderViewHolder(layoutInflater.inflate(LAYOUT_ID, root, false))
        }
    }

    /**
     * Holds the last bound head; bindHead uses it to skip repeat binds, and onClick uses it as the
     * click source.
     */
    private var data: HomeRewardInfo.Data.Head? = null

    private val titleTv = itemView.findViewById<KfTextView>(R.id.tv_title)!!
    /**
     * The holder is the listener, and onClick does not check which view was clicked.
     */
    private val allTv = itemView.findViewById<KfTextView>(R.id.tv_all)!!.apply {
        setOnClickListener(this@HomeRewardListHeaderViewHolder)
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // On a mismatch, debuggable builds throw and other builds only log, leaving the previous
        // head displayed.
        if (itemData.type == 7) {
            bindHead(itemData.data as HomeRewardInfo.Data.Head)
        } else {
            val msg = "The type(${itemData.type}) mismatch, expect type is 7"
            if (AppEnvironment.getInstance().isDebuggable()) {
                throw IllegalStateException(msg)
            } else {
                AppLogger.getInstance().log(msg)
            }
        }
    }

    private fun bindHead(head: HomeRewardInfo.Data.Head) {
        // Kotlin's == calls equals, so a head equal to the bound one leaves the views unchanged.
        if (head == data) return

        data = head
        titleTv.text = head.title
        allTv.text = head.jumpText ?: ""
        val jumpUrl = head.jumpUrl
        // A null or empty URL removes the arrow; otherwise the arrow drawable depends on fun-order
        // mode.
        if (jumpUrl == null || StringUtils.isEmpty(jumpUrl)) {
            allTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            if (AppEnvironment.getInstance().isFunOrderMode) {
                allTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hh_home_ic_fun_order_reward_more, 0)
            } else {
                allTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hh_home_ic_home_reward_more, 0)
            }
        }
    }

    override fun onClick(v: View) {
        // If either data or its jumpUrl is null, nothing is opened or tracked.
        val jumpUrl = data?.jumpUrl ?: return
        val webUrlBuilder = WebUrlBuilder(jumpUrl)
        webUrlBuilder.addParam("fr", "1")
        BusinessRouter.getInstance().openUrl(itemView.context, webUrlBuilder.build())
        // The click is tracked only after openUrl has been called.
        HomeOmegaTracker.trackRewardClick()
    }
}
