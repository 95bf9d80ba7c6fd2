/*
 * Gives pre-trip pages a default log tag taken from the class's simple name, and a finish that
 * closes the host activity unless it is already finishing.
 */
package com.didi.sdk.business.core.sfc.pre

import androidx.fragment.app.Fragment

/**
 * Base of the pre-trip detail pages: they close their activity when the trip moves on, and log under
 * their own tag.
 */
abstract class SFCBaseTravelBeforeDetailFragment : Fragment() {

    open fun logTag(): String = javaClass.simpleName

    /** Closes the page (its activity). */
    fun finish() {
        // Does nothing when the fragment has no activity.
        activity?.takeIf { !it.isFinishing }?.finish()
    }
}
