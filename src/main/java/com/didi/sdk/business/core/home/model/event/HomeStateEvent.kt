/*
 * Carries a single int state to subscribers; only the value 2 is named in this class.
 */
package com.didi.sdk.business.core.home.model.event

/**
 * Posted on the default EventBus to the home page: [state] says what the page should do.
 */
class HomeStateEvent(val state: Int) {
    companion object {
        /** Guide the driver to start taking orders. */
        const val STATE_LISTEN_ORDER_GUIDE = 2
    }
}
