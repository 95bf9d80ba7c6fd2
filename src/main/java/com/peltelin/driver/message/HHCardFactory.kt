/*
 * Creates list item holders for the message box, chosen by view type. Each holder is built from
 * its own layout, inflated against the parent but not attached. View types 0 to 3 map to text,
 * speaker, image and service notice holders. The same callback is handed to every holder. Any
 * other view type yields null, which the caller has to handle.
 */
package com.peltelin.driver.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory
import com.didi.sdk.business.core.msg.api.appctx.Holder
import com.peltelin.driver.R
import com.peltelin.driver.message.holder.ImageHolder
import com.peltelin.driver.message.holder.ServiceNoticeHolder
import com.peltelin.driver.message.holder.SpeakerHolder
import com.peltelin.driver.message.holder.TextHolder

class HHCardFactory : ICardFactory {
    /**
     * Inflating with the parent's context and attachToRoot false lets the list attach the view
     * itself later.
     */
    override fun createCard(parent: ViewGroup, viewType: Int, callBack: ICardFactory.ViewHolderCallBack): Holder? {
        var holder: Holder? = null
        when (viewType) {
            0 -> {
                holder = TextHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_text, parent, false),
                    callBack
                )
            }
            1 -> {
                holder = SpeakerHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_speaker, parent, false),
                    callBack
                )
            }
            2 -> {
                holder = ImageHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_image, parent, false),
                    callBack
                )
            }
            3 -> {
                holder = ServiceNoticeHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_service_notice, parent, false),
                    callBack)
            }
        }
        // The holder is still null for unmatched types, so viewType 4 returns null.
        return holder
    }
}
