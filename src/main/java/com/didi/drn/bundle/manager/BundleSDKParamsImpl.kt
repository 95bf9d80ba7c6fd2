/*
 * Supplies IBundleSDKParams from a BundleManagementModuleConfig: city, access key, app version,
 * extra params and token are read from the config on every call, so they follow its current
 * values, while the interface and RN versions are hard-coded strings.
 */
package com.didi.drn.bundle.manager

import com.didi.drn.core.BundleManagementModuleConfig
import com.draberio.bundle.manager.IBundleSDKParams

class BundleSDKParamsImpl(val config: BundleManagementModuleConfig) : IBundleSDKParams {

    override fun getCityId(): Int {
        return config.cityId
    }

    override fun getAccessKeyId(): Int {
        return config.accessKeyId
    }

    override fun getAppVersion(): String {
        return config.appVersion
    }

    override fun getExtraParams(): MutableMap<String, Any?> {
        return config.extraParams
    }

    override fun getInterfaceVersion(): String {
        return "1.0.0"
    }

    override fun getRNVersion(): String {
        return "0.7403.303"
    }

    override fun getToken(): String {
        return config.token
    }

}
