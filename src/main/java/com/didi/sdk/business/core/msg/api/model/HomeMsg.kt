package com.didi.sdk.business.core.msg.api.model

import com.google.gson.annotations.SerializedName

/**
 * A message pushed for the home page (marketing push, JSON); [mUid] is the user it was received
 * for, stamped on receipt.
 */
class HomeMsg {

    @SerializedName("msg_id")
    var mMsgId: String? = null

    @SerializedName("title")
    var mTitle: String? = null

    @SerializedName("content")
    var mContent: String? = null

    @SerializedName("link_url")
    var mLinkUrl: String? = null

    @SerializedName("uid")
    var mUid: String? = null
}
