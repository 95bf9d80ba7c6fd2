/*
 * A base view holder that binds title, content and formatted time into optional text views and
 * keeps the bound item for subclasses. It sets or clears the card's click handler on every bind.
 * Subclasses call super.bind first and then add their own views.
 */
package com.peltelin.driver.message.holder

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.WebRouter
import com.didi.sdk.business.core.msg.api.appctx.Holder
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.peltelin.driver.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The parts every message card of the message box has: title, text and time; a tap on a card
 * whose message has a link opens the link.
 */
abstract class MsgCardHolder(
    itemView: View,
    protected val callBack: ICardFactory.ViewHolderCallBack
) : Holder(itemView) {

    private val titleView: TextView? = itemView.findViewById(R.id.msg_item_title)
    private val contentView: TextView? = itemView.findViewById(R.id.msg_item_content)
    private val timeView: TextView? = itemView.findViewById(R.id.msg_item_time)

    protected var item: PagerInfo.Item? = null
        private set

    override fun bind(item: PagerInfo.Item) {
        this.item = item
        titleView?.text = item.title
        contentView?.text = item.content
        timeView?.text = formatTime(item.time)
        // The listener is replaced or set to null on every bind, so a recycled card never keeps
        // the previous message's link.
        itemView.setOnClickListener(if (item.linkUrl.isNullOrEmpty()) null else View.OnClickListener {
            WebRouter.getInstance().openUrl(itemView.context, item.linkUrl)
        })
    }

    companion object {
        /** Seconds or milliseconds since the epoch as "yyyy-MM-dd HH:mm"; "" for 0. */
        @JvmStatic
        fun formatTime(time: Long): String {
            if (time <= 0) {
                return ""
            }
            // Values under 100,000,000,000 are taken as seconds: 1,700,000,000 becomes
            // 1,700,000,000,000 ms, while a value already in milliseconds is kept.
            val millis = if (time < 100_000_000_000L) time * 1000 else time
            return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
        }
    }
}
