/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import androidx.fragment.app.Fragment

/**
 * getter 函数
 */
class FragmentProvider(private val fragment : Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
