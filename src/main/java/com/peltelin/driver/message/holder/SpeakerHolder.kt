/*
 * After the base binding, sets a click handler on the speaker view that asks the message API's
 * notifier to speak the item's content with its id. Without a notifier the tap does nothing.
 */
package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.MsgApiDelegate
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.peltelin.driver.R

/** A message that can be spoken: the speaker button reads its text aloud through the app. */
class SpeakerHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) : MsgCardHolder(itemView, callBack) {

    private val speakerView: View? = itemView.findViewById(R.id.msg_item_speaker)

    override fun bind(item: PagerInfo.Item) {
        super.bind(item)
        speakerView?.setOnClickListener {
            MsgApiDelegate.getInstance().notifier?.speakText(item.content, null, item.id, null)
        }
    }
}
