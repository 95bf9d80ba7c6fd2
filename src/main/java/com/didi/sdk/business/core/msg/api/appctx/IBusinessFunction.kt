package com.didi.sdk.business.core.msg.api.appctx

import org.json.JSONObject

/**
 * What the message centre asks of the app: the driver's online and login state, online-state
 * events from messages, and speaking or playing a message.
 */
interface IBusinessFunction {
    fun isOnline(): Boolean

    fun hasUser(): Boolean

    fun onOnlineEvent(event: JSONObject)

    fun speakText(content: String?, type: Int?, tag: String?, extra: String?)

    fun playAudio(content: String?, tag: String?, type: Int?, extra: String?)
}
