/*
 * Installs the logger configuration once at startup. A config returned by the factory is used as
 * it is; otherwise a default is built from app and driver state and installed instead.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LogConfigFactory
import com.peltelin.driver.util.CrashReport

/**
 * 日志 SDK 初始化助手。
 *
 * 优先使用 [LogConfigFactory] 提供的 [LogConfig]；
 * 若未提供，则从 [DriverInfo] / [AppEnvironment] 构建默认配置。
 */
object LogInitHelper {

    private const val BASE_URL = "https://log-collector.example/"

    @JvmStatic
    fun init(app: Application) {
        // The factory result picks the path, and null means falling back to the built default.
        val provided = LogConfigFactory.getInstance().createConfig(app)
        if (provided != null) {
            AppLogger.getInstance().setConfig(provided)
            // Returning early keeps the default from replacing the supplied config.
            return
        }
        // 未提供配置时构建默认配置
        val default = LogConfig.Builder()
            .context(app)
            .appId(AppEnvironment.getInstance().appId)
            .baseUrl(BASE_URL)
            .userId(DriverInfo.getInstance().driverPhoneNum ?: "")
            .userName(DriverInfo.getInstance().driverName ?: "")
            .crashMessageProvider { ex -> CrashReport.createCrashMessage(app, ex) }
            .build()
        // In the default, a null phone number or driver name becomes an empty string. The crash
        // message lambda captures app for CrashReport.
        AppLogger.getInstance().setConfig(default)
    }
}
