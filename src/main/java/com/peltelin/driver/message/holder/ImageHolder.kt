/*
 * Binds the shared card fields through the base class, then shows the image view only when the
 * item has a URL. It asks the view to load whatever URL the item has.
 */
package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

/** A message with a picture above its text; no picture hides the image view. */
class ImageHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) : MsgCardHolder(itemView, callBack) {

    private val imageView: NetImageView? = itemView.findViewById(R.id.msg_item_image)

    override fun bind(item: PagerInfo.Item) {
        super.bind(item)
        imageView?.visibility = if (item.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        imageView?.load(item.imageUrl)
    }
}
