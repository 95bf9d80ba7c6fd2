/*
 * Binds a state-detection card that shows a head icon, a title and a nested list of selector
 * orders. Each bind fills the header views and attaches the holder's own MultiTypeAdapter to the
 * inner RecyclerView, using a per-order item binder. It then copies the response's orders into the
 * holder's list and refreshes it. Tapping the card logs a click and opens the order selector.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommonCyborgOrderCardLayoutBinding
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.track.StateDetectTracker
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class CommonCyborgOrderViewBinder(private val mContext: Context) :
    ItemViewBinder<StateDetectSelectorOrderListResponse.Data, CommonCyborgOrderViewBinder.ViewHolder>() {

    /**
     * Each holder this binder creates keeps its own adapter and backing list, so binding
     * a second card leaves the orders shown in the first as they are.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(HhStateDetectionItemCommonCyborgOrderCardLayoutBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectSelectorOrderListResponse.Data) {
        val orders = item.orders
        // Null or empty orders end the bind here, so no card-show event is logged and the holder's
        // views and inner list keep whatever they showed before.
        if (orders.isNullOrEmpty()) {
            return
        }

        StateDetectTracker.trackCardShow()

        // Registration runs on every bind, before the adapter is attached and filled, so the order
        // class has a binder by the time rows are created.
        holder.multiTypeAdapter.register(
            StateDetectSelectorOrderListResponse.SelectorOrder::class.java,
            CommonCyborgOrderItemViewBinder(mContext)
        )

        holder.binding.run {
            ivHeadIcon.load(item.headIconUrl)
            tvTitle.text = item.title
            cardView.setOnClickListener {
                StateDetectTracker.trackCardClick()
                // If the context is not an Activity the cast yields null, and that null is what is
                // passed to show.
                val activity = mContext as? Activity
                OrderSelectorApi.getInstance().show(activity)
            }
            rvOrders.run {
                layoutManager = KfLinearLayoutManager(mContext)
                isFocusableInTouchMode = false
                adapter = holder.multiTypeAdapter
            }
            // Every order except the last one shows a divider
            orders.forEachIndexed { index, order ->
                order.hasDivider = index != orders.lastIndex
            }
            // Clearing first keeps orders from an earlier bind from piling up in the holder's list.
            holder.items.clear()
            // These are the same order objects whose hasDivider was just set; with three orders,
            // lastIndex is 2, so indices 0 and 1 get a divider and index 2 does not.
            holder.items.addAll(orders)
            holder.multiTypeAdapter.items = holder.items
            // The whole list may differ from the previous bind, so every row is redrawn rather
            // than a changed range.
            holder.multiTypeAdapter.notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: HhStateDetectionItemCommonCyborgOrderCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val multiTypeAdapter = MultiTypeAdapter()
        /**
         * Typed as Any because the adapter picks each row's binder by the item's class.
         */
        val items = arrayListOf<Any>()
    }
}
