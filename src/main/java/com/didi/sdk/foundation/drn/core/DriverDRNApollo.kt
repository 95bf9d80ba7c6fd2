/*
 * Stores a DRN on/off flag in local storage and fills it from a remote toggle that init fetches
 * and then watches, while page config comes from a second toggle on each call.
 */
package com.didi.sdk.foundation.drn.core

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.ServiceProviderRegistry
import com.didichuxing.apollo.sdk.IToggle
import kotlin.jvm.JvmStatic

object DriverDRNApollo {

    private const val SP_KEY = "key_storage_drn_enable"

    private val spDrnEnable = ServiceProviderRegistry.getInstance().getStorage("storage_drn_enable")

    // Read once from storage; toggle updates are only persisted and apply on the next start.
    private var enableDrn: Boolean = spDrnEnable.getBoolean(SP_KEY, false)

    @JvmStatic
    fun init() {
        // Stores the toggle value fetched now, and the listener stores every later change through
        // the same path.
        refreshConfig(
            ApolloServiceProvider.getInstance().getToggle("hhdriver_drn_enable") { toggle ->
                refreshConfig(toggle)
            } as IToggle
        )
    }

    @JvmStatic
    fun enable(): Boolean {
        return enableDrn
    }

    @JvmStatic
    fun getDrnPageConfig(page: String?): String {
        // Each call asks the toggle again, and the given default comes back when the experiment
        // has no value for page.
        return ApolloServiceProvider.getInstance().getToggle("hhdriver_drn_page_config")
            .experiment.getString(page, "")
    }

    private fun refreshConfig(toggle: IToggle) {
        spDrnEnable.putBoolean(SP_KEY, toggle.allow())
    }

}
