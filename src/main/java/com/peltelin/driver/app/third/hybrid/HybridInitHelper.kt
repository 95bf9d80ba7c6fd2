/*
 * Keeps the Application and a web config created at init in volatile fields, so the nested
 * services can read them from any thread. The mode-setting service reads one string from private
 * preferences and falls back to an empty JSON object. The online service forwards each call to the
 * car-status singleton. init must run first, or getConfig returns null and mode settings read as
 * empty.
 */
package com.peltelin.driver.app.third.hybrid

import android.app.Application
import android.content.Context
import com.didi.sdk.business.api.WebServiceInitConfig
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * Sets up what the app's web pages are given (HybridServiceConfig): the driver's mode settings and
 * online state. The web container itself starts with the first web page.
 */
object HybridInitHelper {

    private const val MODE_SETTINGS_PREFS = "mode_settings"
    private const val KEY_MODE_SETTINGS = "settings"

    @Volatile
    private var application: Application? = null

    @Volatile
    private var config: WebServiceInitConfig? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
        config = HybridServiceConfig()
    }

    /** The config handed to web pages; null before init. */
    @JvmStatic
    fun getConfig(): WebServiceInitConfig? = config

    /** The mode settings saved for the driver, as JSON text. */
    class BizModeSettingService : WebServiceInitConfig.ModeSettingService {
        override fun getModeSettings(): String {
            // The same empty object covers a missing context and a missing saved value, so callers
            // cannot tell the two apart.
            val app = application ?: return "{}"
            return app.getSharedPreferences(MODE_SETTINGS_PREFS, Context.MODE_PRIVATE)
                .getString(KEY_MODE_SETTINGS, null) ?: "{}"
        }
    }

    /** The driver's online state through the car-status module. */
    class BizOnlineService : WebServiceInitConfig.OnlineService {
        override fun isOnline(): Boolean = OnlineStateBusinessService.getInstance().isOnline

        override fun startOff() {
            OnlineStateBusinessService.getInstance().startOff()
        }

        override fun endOff() {
            // Each end passes a newly built parameter object.
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.build())
        }
    }
}
