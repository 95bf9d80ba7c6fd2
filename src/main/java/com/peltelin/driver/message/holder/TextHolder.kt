package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory

/** A text message: title, text and time. */
class TextHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) : MsgCardHolder(itemView, callBack)
