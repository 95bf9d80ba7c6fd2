/*
 * Caches a remote toggle that decides whether background location reporting is on.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didichuxing.apollo.sdk.IToggle

object LocationReportControlApollo {
    /**
     * Starts true until the toggle callback runs. A null toggle or one that is not allowed sets it
     * false.
     */
    private var cacheApollo = true

    fun getBackgroundLocationReportApollo(): Boolean {
        return cacheApollo
    }
    
    init {
        ApolloServiceProvider.getInstance().getToggle("hhdriver_background_location_report_switch", true) { toggle: IToggle? ->
            cacheApollo = toggle != null && toggle.allow()
        }
    }
}
