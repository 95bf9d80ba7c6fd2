/*
 * Contract for building a Holder for a parent ViewGroup and Int view type, with an unread-count
 * callback.
 */
package com.didi.sdk.business.core.msg.api.appctx

import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg

interface ICardFactory {
    /**
     * May return null, so callers must handle a missing holder.
     */
    fun createCard(parent: ViewGroup, viewType: Int, callBack: ViewHolderCallBack): Holder?

    interface ViewHolderCallBack {
        /**
         * 更新消息未读数
         */
        fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg)
    }
}
