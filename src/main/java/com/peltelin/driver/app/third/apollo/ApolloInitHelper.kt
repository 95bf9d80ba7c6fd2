/*
 * Sets up the remote configuration service with a fixed base URL, a namespace and a provider of
 * device and driver attributes, and refreshes it whenever login state changes. init registers this
 * object as a login listener before configuring the service. onLoginStateChanged then calls
 * refresh on the same service singleton.
 */
package com.peltelin.driver.app.third.apollo

import android.app.Application
import com.didi.sdk.business.api.ApolloServiceConfig
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.DriverInfoManager
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.ResourceType
import kotlin.jvm.JvmStatic

object ApolloInitHelper : DriverInfoServiceProvider.LoginStateChangedListener {

    private const val NAMESPACE = "gulf_driver"
    private const val BASE_URL = "https://as.driverapp.example/"

    @JvmStatic
    fun init(app: Application) {
        DriverInfoManager.getInstance().addLoginStateChangedListener(this)
        ApolloServiceProvider.getInstance().init(
            ApolloServiceConfig.Builder()
                .setApplication(app)
                .setBaseUrl(BASE_URL)
                .setNamespace(NAMESPACE)
                .setDeviceInfoProvider {
                    // The map is rebuilt each time the lambda runs, so it carries the current
                    // driver values, and a null car level or registered city is sent as an empty
                    // string.
                    mapOf(
                        "model" to ResourceType.getInstance().model,
                        "car_level" to (DriverInfoManager.getInstance().carLevel ?: ""),
                        "registered_city" to (DriverInfoManager.getInstance().registeredCity ?: ""),
                        "app_id" to AppEnvironment.getInstance().appId,
                        "company_id" to AppEnvironment.getInstance().companyId,
                        "package_name" to AppEnvironment.getInstance().packageName,
                        "pid" to DriverInfoManager.getInstance().pid
                    )
                }
                .build()
        )
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        // Refreshes whether isLogin is true or false.
        ApolloServiceProvider.getInstance().refresh()
    }
}
