package com.draberio.bundle.manager.util

import com.didichuxing.apollo.sdk.Apollo

internal const val APOLLO_DRN_INIT = "switch_drn_init"

internal const val APOLLO_DRN_MANAGER_INIT = "drn_bundle_manager_init"

internal fun isAllowBundleManagerInit() : Boolean {
    // Defaults to true, so init is allowed when the toggle is absent.
    return Apollo.getToggle(APOLLO_DRN_MANAGER_INIT, true).allow()
}

internal fun getForeBackInterval(): Long {
    val toggle = Apollo.getToggle(APOLLO_DRN_INIT)
    // Params are in seconds and converted to milliseconds, so the default of 60 gives 60000.
    return (toggle.experiment.getParam("update_polling_min_interval", 60) * 1000).toLong()
}

internal fun getPollingInterval(): Long {
    val toggle = Apollo.getToggle(APOLLO_DRN_INIT)
    return (toggle.experiment.getParam("update_polling_interval", 120) * 1000).toLong()
}

/** The settings above as the batch polling reads them. */
internal object ApolloConfig {
    /** The least time between two batch queries when the app comes back, ms. */
    val minFetchInterval: Long get() = getForeBackInterval()

    /** The time between two batch queries, ms. */
    val pollingInterval: Long get() = getPollingInterval()

    fun isAllowBundleManagerInit(): Boolean = com.draberio.bundle.manager.util.isAllowBundleManagerInit()
}
