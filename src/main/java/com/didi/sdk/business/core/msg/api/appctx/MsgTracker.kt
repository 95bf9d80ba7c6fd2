package com.didi.sdk.business.core.msg.api.appctx

/**
 * Analytics of the message centre; the app may hand in its own delegate through MsgCenterConfig.
 */
object MsgTracker {

    interface ITrackerDelegate {
        fun track(eventId: String, params: Map<String, Any?>?)
    }
}
