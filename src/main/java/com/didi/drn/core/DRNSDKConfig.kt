/*
 * Bundles the engine's startup switches into one immutable value; callers build it with named
 * arguments or Java overloads and read the bundle manager params from it.
 */
package com.didi.drn.core

import com.didi.drn.api.logger.DRNLogger
import com.didi.drn.bundle.manager.BundleSDKParamsImpl
import com.draberio.bundle.manager.IBundleSDKParams

/**
 * The engine's setup: its log sink, the RN printer log, preparing a React instance ahead, dev
 * support, and the bundle management module's config (null: the module is not started).
 */
class DRNSDKConfig @JvmOverloads constructor(
    val logger: DRNLogger? = null,
    val isPrinterLogEnabled: Boolean = false,
    val shouldPrepareReactInstance: Boolean = false,
    val isDevSupport: Boolean = false,
    val bundleManagementModuleConfig: BundleManagementModuleConfig? = null
) {
    /** The bundle manager's params made from the module config, null when there is none. */
    fun getBundleSdkParams(): IBundleSDKParams? = bundleManagementModuleConfig?.let { BundleSDKParamsImpl(it) }

    /**
     * Leaves out the logger, so the printed text shows only the flags and the bundle module
     * config.
     */
    override fun toString(): String {
        return "DRNSDKConfig(isPrinterLogEnabled=$isPrinterLogEnabled, shouldPrepareReactInstance=$shouldPrepareReactInstance, " +
            "isDevSupport=$isDevSupport, bundleManagementModuleConfig=$bundleManagementModuleConfig)"
    }

    companion object {
        /**
         * JvmField exposes DEFAULT to Java as a static field; it has no logger, every flag off and
         * no bundle module.
         */
        @JvmField
        val DEFAULT = DRNSDKConfig()
    }
}
