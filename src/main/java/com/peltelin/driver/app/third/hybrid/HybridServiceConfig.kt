package com.peltelin.driver.app.third.hybrid

import com.didi.sdk.business.api.WebServiceInitConfig

// Hands the biz services to the web service setup; each is created on first use.
class HybridServiceConfig internal constructor() : WebServiceInitConfig {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * settings service, and every later call returns that same instance.
     */
    private val modeSettings: HybridInitHelper.BizModeSettingService by lazy {
        HybridInitHelper.BizModeSettingService()
    }
    @get:JvmName("onlineServiceLazy") // its getter would clash with getOnlineService() below
    private val onlineService: HybridInitHelper.BizOnlineService by lazy {
        HybridInitHelper.BizOnlineService()
    }

    override fun getModeSettingService(): HybridInitHelper.BizModeSettingService {
        return modeSettings
    }

    /**
     * Returns one shared online service per config object.
     */
    override fun getOnlineService(): HybridInitHelper.BizOnlineService {
        return onlineService
    }
}
