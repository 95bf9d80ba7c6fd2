/*
 * Registers the map SDK config at startup with a fixed source type and a provider lambda. Driver
 * details are not read during init. Each time the provider is invoked, buildMapRouterDriverInfo
 * assembles a new SugDriverInfo from the driver, location and environment singletons plus local
 * constants.
 */
package com.peltelin.driver.app.third.map

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.api.MapConfig
import com.didi.sdk.business.api.MapSdk
import com.didi.sdk.foundation.protobuf.SourceType

/**
 * 地图 SDK 初始化助手。
 */
object MapInitHelper {

    private const val MAP_ACCESS_KEY = "YOUR_MAP_ACCESS_KEY"
    private const val MAP_PRODUCT_ID = 598

    @JvmStatic
    fun init(app: Application) {
        MapSdk.getInstance().setConfig(
            MapConfig.Builder()
                .context(app)
                .sourceType(SourceType.SourceTypeHonghu)
                .infoProvider { buildMapRouterDriverInfo() }
                .build()
        )
    }

    @JvmStatic
    private fun buildMapRouterDriverInfo(): SugDriverInfo {
        // Every field is read at call time, so each invocation reflects the singletons' current
        // values.
        val driver = DriverInfo.getInstance()
        val driverInfo = SugDriverInfo().apply {
            token = driver.token
            driverId = driver.driverId
            driverPhoneNum = driver.driverPhoneNum
            ticket = driver.ticket
            // The city is taken from LocationStore, not from DriverInfo.
            cityName = LocationStore.getInstance().cityName
            bizType = AppEnvironment.getInstance().bizType
            // roadDestDist and caseId are fixed literals and are not read from any store.
            roadDestDist = 3000
            accKey = MAP_ACCESS_KEY
            productId = MAP_PRODUCT_ID
            accessKeyId = AppEnvironment.getInstance().accessKeyId
            companyId = AppEnvironment.getInstance().companyId
            appMarketChannel = AppEnvironment.getInstance().appMarketChannel
            caseId = "1"
            textCursorColor = AppEnvironment.getInstance().textCursorColor
        }
        return driverInfo
    }
}
