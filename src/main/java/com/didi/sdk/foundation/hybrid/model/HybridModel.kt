/*
 * Collects the common parameters that go with web pages.
 */
package com.didi.sdk.foundation.hybrid.model

import android.os.Build
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.foundation.hybrid.WebUtils

/** The common params of the web pages. */
object HybridModel {

    /**
     * The page's common params (url, city, position, platform, os and device), as the bridge params
     * policy (WebUtils.processParams) leaves them.
     */
    @JvmStatic
    fun buildParams(url: String?): HashMap<String, Any?> {
        // Values may be null (no url, or whatever CityManager returns), hence the nullable value
        // type.
        val params = HashMap<String, Any?>()
        params["url"] = url
        params["city_id"] = CityManager.getInstance().cityId
        params["lat"] = CityManager.getInstance().latitude
        params["lng"] = CityManager.getInstance().longitude
        params["platform"] = "android"
        params["os_version"] = Build.VERSION.RELEASE
        params["model"] = Build.MODEL
        // The caller gets what processParams returns, which need not be this map unchanged.
        return WebUtils.instance.processParams(params)
    }
}
