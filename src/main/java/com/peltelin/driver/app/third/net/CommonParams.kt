/*
 * Copies the app-wide common parameters into a new map that callers may change freely, dropping
 * null values and, on request, the token.
 */
package com.peltelin.driver.app.third.net

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.NetConstants

/**
 * The common parameters of the app's requests (AppConfig's), for SDKs that make their own requests
 * (e.g. the React Native bundle loader).
 */
object CommonParams {

    /**
     * @param withToken whether the driver's token goes with them
     */
    @JvmStatic
    fun getParams(withToken: Boolean): Map<String, Any> {
        val params = HashMap<String, Any>()
        AppConfig.getInstance().commonParams.forEach { (key, value) ->
            if (value != null) {
                params[key] = value
            }
        }
        // Removing from the copy leaves the shared AppConfig parameters untouched.
        if (!withToken) {
            params.remove(NetConstants.CommonParams.TOKEN)
        }
        return params
    }
}
