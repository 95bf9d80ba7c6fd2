/*
 * Closes the pre-trip detail page whenever the watched order changes, by finding the fragment tied
 * to the presenter and finishing it.
 */
package com.didi.sdk.business.core.sfc.pre

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI
import orderwatch.OrderWatcher.Callback

/**
 * 订单回调：收到订单后关闭行前详情页
 *
 */
class OrderListener(private val presenter: SFCTravelBeforeDetailPresenter) : Callback {

    override fun onOrderChanged(orderI: BroadOrderI) {
        // If no fragment is found, the lookup gives null and the order change does nothing.
        val fragment = SFCTravelBeforeDetailPresenter.fragmentOf(presenter) as SFCBaseTravelBeforeDetailFragment?
        fragment?.finish()
    }

    override fun availableLanguages() {

    }

}
