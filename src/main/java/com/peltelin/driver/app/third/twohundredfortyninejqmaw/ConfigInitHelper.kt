/*
 * Initialises the config service with the Application, the driver API v1 base URL taken from the
 * URL service, and the fixed path dGetConfig/index.
 */
package com.peltelin.driver.app.third.twohundredfortyninejqmaw

import android.app.Application

import com.didi.sdk.business.api.ConfigService
import com.didi.sdk.business.api.ConfigParams
import com.didi.sdk.business.api.DriverUrlService

object ConfigInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // The base URL is read from the URL service once, at the moment init runs.
        ConfigService.getInstance().init(
            ConfigParams.Builder().application(app)
                .baseUrl(DriverUrlService.getInstance().apiV1DriverUrl)
                .path("dGetConfig/index").build()
        )
    }
}
