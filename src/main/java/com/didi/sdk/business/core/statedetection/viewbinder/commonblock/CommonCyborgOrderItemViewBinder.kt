/*
 * Binds one selector order to a row in a multitype list. onCreateViewHolder inflates the row
 * layout, and the ViewHolder looks its three views up once. onBindViewHolder then refills them
 * from the order each time the row is reused.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.tools.widgets.KfTextView
import me.drakeet.multitype.ItemViewBinder

/**
 * One order row of the cyborg order card: the route, then price and distance, and a divider unless
 * it is the last row.
 */
class CommonCyborgOrderItemViewBinder(private val mContext: Context) :
    ItemViewBinder<StateDetectSelectorOrderListResponse.SelectorOrder, CommonCyborgOrderItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.hh_state_detection_item_cyborg_order_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectSelectorOrderListResponse.SelectorOrder) {
        // Blank parts are dropped before joining. If the start or destination is missing, only the
        // other name shows, with no arrow; if both are missing the text is empty. Price and
        // distance are joined the same way, with a dot.
        holder.routeText.text = listOf(item.startName, item.destName)
            .filter { !TextUtils.isEmpty(it) }
            .joinToString(" → ")
        holder.infoText.text = listOf(item.priceText, item.distanceText)
            .filter { !TextUtils.isEmpty(it) }
            .joinToString(" · ")
        holder.divider.visibility = if (item.hasDivider) View.VISIBLE else View.GONE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val routeText: KfTextView = itemView.findViewById<KfTextView>(R.id.tv_order_route)!!
        val infoText: KfTextView = itemView.findViewById<KfTextView>(R.id.tv_order_info)!!
        val divider: View = itemView.findViewById<View>(R.id.v_divider)!!
    }
}
