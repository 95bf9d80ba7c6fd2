package com.didi.sdk.business.core.msg.api.appctx

import com.didi.sdk.business.api.OmegaTracker

/**
 * Tracks message-centre events through the app's delegate, or through Omega when the app gave none.
 */
class Tracker(private val delegate: MsgTracker.ITrackerDelegate?) {

    fun track(eventId: String, params: Map<String, Any?>? = null) {
        if (delegate != null) {
            delegate.track(eventId, params)
        } else {
            OmegaTracker.getInstance().trackEvent(eventId, params ?: emptyMap<String, Any?>())
        }
    }
}
