/*
 * Registers its listener with OrderWatcher while the page is started, and drops its page reference
 * in onDestroy so fragmentOf returns null afterwards.
 */
package com.didi.sdk.business.core.sfc.pre

import androidx.fragment.app.Fragment
import orderwatch.OrderWatcher

/**
 * Logic of the pre-trip detail page: while the page is started it watches the driver's orders, and
 * an order arriving closes the page (OrderListener).
 */
class SFCTravelBeforeDetailPresenter(private var fragment: SFCBaseTravelBeforeDetailFragment?) {

    /**
     * One listener for the presenter's whole life, so register and unregister always refer to the
     * same object.
     */
    private val orderListener = OrderListener(this)

    fun onStart() {
        OrderWatcher.register(orderListener)
    }

    fun onStop() {
        OrderWatcher.unregister(orderListener)
    }

    fun onDestroy() {
        // Unregistering here as well covers a destroy that follows no stop.
        OrderWatcher.unregister(orderListener)
        fragment = null
    }

    companion object {
        /** The page the presenter works for, or null once it is destroyed. */
        @JvmStatic
        fun fragmentOf(presenter: SFCTravelBeforeDetailPresenter): Fragment? = presenter.fragment
    }
}
