package com.didi.sdk.business.core.msg.api.model

/**
 * The number of unread messages of a message tab changed; the message centre hands it on to its
 * registered callbacks.
 */
class UnReadMsgCountChangedMsg(val tabType: Int, val count: Int)
