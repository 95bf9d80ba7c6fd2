/*
 * Sets up the safety SDK for the driver app. It picks a display style from the user's brand, then
 * initialises the manager with live device metrics, a fixed service address and that style. It
 * then registers a listener that opens any returned URL through the web page service and ignores
 * JSON results. Last, it sets a camera-permission tip string that matches the style. The style
 * number chosen first drives both the init call and the tip choice, so the two stay in step.
 */
package com.peltelin.driver.app.third.twohundredfortynineepeidec

import android.content.Context

import com.didi.safety.god.manager.SafetyGodManager
import com.didi.safety.god.SafetyGodResultListener
import com.didi.safety.god.SafetyGodParams
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.WebPageService
import com.didi.sdk.business.api.DeviceInfoService
import com.peltelin.driver.R
import com.peltelin.driver.app.BrandUtil

import org.json.JSONObject

object SafetyGodInitHelper {

    private const val TAG = "SafetyGodInitHelper"
    private const val URL = "https://security.safety-service.example"

    @JvmStatic
    fun init(context: Context) {

        val isKfUser = BrandUtil.isKfUser()
        // 1 selects the kf style, 4 the default style
        val finalStyle = if (isKfUser) {
            1
        } else {
            4
        }

        // Logs the chosen style, either 1 or 4, under this helper's tag.
        LogService.getInstance().info(TAG, "style is:" + finalStyle)

        // Font scale and display density are fetched from the device info service each time the
        // SDK calls these getters, not captured once at init.
        SafetyGodManager.init(context, object  : SafetyGodParams {
            override fun getFontScale(): Double {
                return DeviceInfoService.getInstance().getFontScale()
            }

            override fun getDisplayDensity(): Double {
                return DeviceInfoService.getInstance().getDisplayDensity()
            }

            override fun getAppVersion(): String {
                return ""
            }

        }, URL, finalStyle)

        SafetyGodManager.setResultListener(object  : SafetyGodResultListener {
            override fun onResult(url:String ) {
                // Uses the context passed to init, so the listener holds on to that context for as
                // long as the SDK keeps the listener.
                WebPageService.getInstance().openUrl(context, url)
            }

            override fun onJsonResult(jsonObject: JSONObject) {

            }
        })

        // Branches on the style number rather than on isKfUser: style 1 gets the kf tip text and
        // style 4 gets the default text.
        val cameraPermissionTips: String = if (finalStyle == 1) {
            context.getString(R.string.kf_camera_permission_tips_window_content)
        } else {
            context.getString(R.string.hh_camera_permission_tips_window_content)
        }

        SafetyGodManager.setCameraPermissionTips(cameraPermissionTips)
    }
}
