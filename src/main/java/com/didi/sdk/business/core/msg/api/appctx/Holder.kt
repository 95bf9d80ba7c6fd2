package com.didi.sdk.business.core.msg.api.appctx

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.msg.api.model.PagerInfo

/**
 * A message card made by the app's ICardFactory; the message box binds each message of its list
 * to the card made for the message's view type.
 */
abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: PagerInfo.Item) {
    }
}
