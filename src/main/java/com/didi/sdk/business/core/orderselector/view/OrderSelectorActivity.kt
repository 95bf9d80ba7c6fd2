package com.didi.sdk.business.core.orderselector.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.orderselector.constants.OrderTabType

/**
 * The order selector page (opened by OrderSelectorApi.show): the instant order list tab, the
 * fragment OrderSelectorFragmentFactory makes for HH_SELECTOR.
 */
class OrderSelectorActivity : FragmentActivity() {

    /**
     * The view model of one tab; the tab's fragment calls onTabSelected each time the tab is shown.
     */
    interface TabViewModel {
        fun onTabSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = CONTAINER_ID
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        if (savedInstanceState == null) {
            val fragment = OrderSelectorFragmentFactory().createFragment(OrderTabType.HH_SELECTOR) ?: return
            supportFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, fragment, OrderTabType.HH_SELECTOR.name)
                .commit()
        }
    }

    companion object {
        private val CONTAINER_ID = View.generateViewId()
    }
}
