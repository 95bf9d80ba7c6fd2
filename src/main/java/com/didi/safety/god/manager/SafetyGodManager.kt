/*
 * Stores url and style at init, and the tips when they are set; Java reads all three as statics,
 * but only this object sets them. The params and the listener reach SafetyGod wrapped in adapters.
 */
package com.didi.safety.god.manager

import android.content.Context
import com.didi.safety.god.ClientAppInfo
import com.didi.safety.god.ResultCallback
import com.didi.safety.god.SafetyGodParams
import com.didi.safety.god.SafetyGodResultListener
import com.didi.safety.god.api.SafetyGod
import org.json.JSONObject

/**
 * The app's entry to the safety verification (SafetyGod): init with the host's params, the service
 * URL and the style (1 kf, 4 default, used as SafetyGod's flow mode), the result listener, and the
 * camera permission tips that go with each verification.
 */
object SafetyGodManager {

    /** The service URL given at init. */
    @JvmStatic
    var url: String? = null
        private set

    /** The style given at init. */
    @JvmStatic
    var style: Int = 0
        private set

    @JvmStatic
    var cameraPermissionTips: String? = null
        private set

    @JvmStatic
    fun init(context: Context, params: SafetyGodParams, url: String, style: Int) {
        // Stored before the SDK init, so they keep their values even if initSdkWithConfig throws.
        this.url = url
        this.style = style
        // The adapter asks params again on every getter call, so later values on the host's side
        // reach the SDK.
        SafetyGod.initSdkWithConfig(context, object : ClientAppInfo {
            override fun getAppVersion(): String = params.getAppVersion()

            override fun getDensity(): Double = params.getDisplayDensity()

            override fun getFontScale(): Double = params.getFontScale()
        }, SafetyGod.appKey, style)
    }

    @JvmStatic
    fun setResultListener(listener: SafetyGodResultListener?) {
        // A null listener clears the SDK's callback; otherwise a null result becomes "" and a null
        // JSON result is dropped.
        SafetyGod.setCallback(if (listener == null) null else object : ResultCallback {
            override fun onResult(result: String?) {
                listener.onResult(result ?: "")
            }

            override fun onJsonResult(json: JSONObject?) {
                if (json != null) {
                    listener.onJsonResult(json)
                }
            }
        })
    }

    @JvmStatic
    fun setCameraPermissionTips(tips: String?) {
        // Only stored here; nothing in this object passes it to SafetyGod.
        cameraPermissionTips = tips
    }
}
