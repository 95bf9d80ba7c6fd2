/*
 * Adds a detail row to the base card. The row is shown only when the item has a non-empty link,
 * which is also when the base class makes the card clickable.
 */
package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.peltelin.driver.R

/** A service notice: title, text, time and, when it has a link, a "view details" row. */
class ServiceNoticeHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) : MsgCardHolder(itemView, callBack) {

    private val detailView: View? = itemView.findViewById(R.id.msg_item_detail)

    override fun bind(item: PagerInfo.Item) {
        super.bind(item)
        detailView?.visibility = if (item.linkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
