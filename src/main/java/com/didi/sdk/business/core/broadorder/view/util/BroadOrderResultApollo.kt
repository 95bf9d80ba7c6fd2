package com.didi.sdk.business.core.broadorder.view.util

import com.didi.sdk.business.api.ApolloServiceProvider
import kotlin.jvm.JvmStatic

/**
 * Reads a remote toggle on every call and does not cache it. When the toggle is unset, tracking
 * stays off because the default passed in is false.
 */
object BroadOrderResultApollo {
    private const val TAG = "BroadOrderResultApollo"

    /**
     * Whether performance tracking of broad-order result notifications is enabled (Apollo toggle, default off).
     */
    @JvmStatic
    fun allowTrack(): Boolean =
        ApolloServiceProvider.getInstance()
            .getToggle("hhdriver_broadorder_result_notify_perf_track", false)
            .allow()
}
