/*
 * Starts the location store at startup with a driver state provider that the store can query. The
 * provider reports whether an order is being served, whether the car is online, and how to request
 * city updates from the location host. The update interval and retry limit come from a remote
 * toggle each time they are read. When the toggle is not allowed, they fall back to 20 minutes and
 * 3 retries.
 */
package com.peltelin.driver.app.third.twohundredfortynineqjnahadl

import android.app.Application
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.foundation.protobuf.SourceType
import com.didi.sdk.tools.utils.IntervalUtils
import kotlin.jvm.JvmStatic

object LocationInitHelper {

    private const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"
    private const val PARAM_TIME_INTERVAL = "time_interval"
    private const val PARAM_RETRY_COUNT = "retry_count"

    // Default interval: 20 minutes
    private const val DEFAULT_CITY_ID_UPDATE_INTERVAL: Int = 20
    // Default max retry count: 3 times
    private const val DEFAULT_MAX_RETRY_COUNT: Int = 3

    /**
     * One provider instance is returned on every getCityUpdateProvider call; its getters read
     * config live, so toggle changes reach later updates.
     */
    private val mCityUpdateProvider: LocationConfig.DriverStateProvider.CityUpdateProvider = object : LocationConfig.DriverStateProvider.CityUpdateProvider {

        override fun getHost(): String {
            return AppConfig.getInstance().locationHost
        }

        override fun getPath(): String {
            return "dGeoReverse/index"
        }

        override fun getUpdateInterval(): Long {
            // The millisecond value from getUpdateCityInterval goes through
            // IntervalUtils.normalize before the store receives it.
            return IntervalUtils.normalize(getUpdateCityInterval())
        }

        override fun isForceUpdate(): Boolean {
            return false
        }

        override fun getMaxRetryCount(): Int {
            return getMaxRetryGeoCount()
        }
    }

    @JvmStatic
    fun init(app: Application) {
        LocationStore.getInstance().init(
            LocationConfig.Builder()
                .app(app)
                .sourceType(SourceType.SourceTypeHonghu)
                .tag("gs")
                .enabled(true)
                .keyName("driver_key")
                .stateProvider(object : LocationConfig.DriverStateProvider() {
                    override fun getCityUpdateProvider(): LocationConfig.DriverStateProvider.CityUpdateProvider {
                        return mCityUpdateProvider
                    }

                    // isServing and isOnline ask their managers on every call instead of caching,
                    // so each query reflects the driver's current state.
                    override fun isServing(): Boolean {
                        return ServingService.getInstance().isOrderServing()
                    }

                    override fun isOnline(): Boolean {
                        return CarStatusManager.getInstance().isOnline()
                    }
                })
                .build()
        )
    }

    /**
     * Get the interval for cityId location upload.
     *
     * @return Interval in milliseconds.
     */
    @JvmStatic
    fun getUpdateCityInterval(): Long {
        val config = ApolloServiceProvider.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        return if (config.allow()) {
            // The toggle value is in minutes: a time_interval of 5 gives 5 * 60000 = 300000 ms,
            // and the default of 20 gives 1200000 ms, matching the not-allowed branch. The Long
            // factor makes the product a Long, so large minute values don't overflow Int.
            config.getExperiment().getParam(PARAM_TIME_INTERVAL, DEFAULT_CITY_ID_UPDATE_INTERVAL) * (60 * 1000L)
        } else 20 * 60 * 1000L
    }

    /**
     * Get the maximum retry count when cityId location upload fails.
     *
     * @return The maximum retry count.
     */
    @JvmStatic
    fun getMaxRetryGeoCount(): Int {
        val config = ApolloServiceProvider.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        return if (config.allow()) {
            // Unlike the interval, the retry count is returned unconverted; both branches use 3 as
            // the default.
            config.getExperiment().getParam(PARAM_RETRY_COUNT, DEFAULT_MAX_RETRY_COUNT)
        } else DEFAULT_MAX_RETRY_COUNT
    }
}
