/*
 * Maps an order tab type to a creator that builds that tab's fragment; only HH_SELECTOR is mapped,
 * so any other type gives null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment

class OrderSelectorFragmentFactory {
    /**
     * Built on first lookup and read-only afterwards.
     */
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to
                    object : FragmentCreator {
                        override fun create(): InstantOrderListFragment {
                            return InstantOrderListFragment()
                        }
                    }
        )
    }

    /**
     * Each call builds a new fragment instance rather than reusing one.
     */
    fun createFragment(tabType: OrderTabType): InstantOrderListFragment? {
        return factories[tabType]?.create()
    }

    interface FragmentCreator {
        fun create(): Fragment
    }
}
