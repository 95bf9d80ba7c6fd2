/*
 * Persists a remote toggle as a local web-optimisation flag and reports the flag as read when the
 * object first loads.
 */
package com.didi.sdk.foundation.hybrid.twohundredfortyninejqmaw

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.ServiceProviderRegistry
import com.didichuxing.apollo.sdk.IToggle

object WebOptApollo {
    private const val WEB_OPT_OPEN = "WEB_OPT_OPEN"

    /**
     * Storage named web_opt_control keeps the flag across launches.
     */
    private val webOptStorage = ServiceProviderRegistry.getInstance()
                .getStorage("web_opt_control")

    // Read once on first access; toggle changes are only persisted and apply on a later start.
    private val webOptOpen = webOptStorage.getBoolean(WEB_OPT_OPEN, false)

    init {
        ApolloServiceProvider.getInstance().getToggle("hhdriver_web_opt_control") {
            webOptChanged(it)
        }
    }

    private fun webOptChanged(toggle: IToggle?) {
        // A null toggle or one that does not allow counts as off, so false is stored.
        if (toggle?.allow() == true) {
            webOptStorage.putBoolean(WEB_OPT_OPEN, true)
        } else {
            webOptStorage.putBoolean(WEB_OPT_OPEN, false)
        }
    }

    fun getWebControl(): Boolean {
        return webOptOpen
    }

}
