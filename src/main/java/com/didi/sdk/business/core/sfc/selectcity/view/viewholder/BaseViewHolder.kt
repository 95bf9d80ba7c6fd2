/*
 * Base holder for the city selection list. Every row is an ItemData that reports a view type and a
 * payload.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.view.View

import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

abstract class BaseViewHolder(itemView: View) : BaseRecyclerViewHolder<BaseViewHolder.ItemData>(itemView) {


    interface ItemData {
        @ItemViewType
        fun getType(): Int

        fun getData(): Any?
    }
}
