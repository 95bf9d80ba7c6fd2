/*
 * Wraps one Fragment as a function that always returns it.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.fragment.app.Fragment

class OwnerFragmentLambda(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
