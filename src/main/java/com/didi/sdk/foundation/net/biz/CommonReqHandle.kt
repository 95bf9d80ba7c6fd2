/*
 * Builds the header and parameter maps for an outgoing request. Headers start from a base set
 * (Minsys and Cityid only when IDC is on, plus an omgid trace id), and the init callback's per-URL
 * headers are laid over them. Params start from the NetParam's own map, and the callback's common
 * params are laid over them when asked for. Each result goes through a privacy filter only when
 * its own Apollo switch is on; otherwise the merged map is returned as it is.
 */
package com.didi.sdk.foundation.net.biz

import android.text.TextUtils
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.privacy.PrivacyParamsApollo
import com.didi.sdk.foundation.net.util.filterPrivacyParams
import com.didi.sdk.foundation.net.util.filterPrivacyParamsByRule
import com.didi.sdk.tools.utils.TextUtil

class CommonReqHandle {

    companion object {

        @JvmStatic
        fun getUrlHeaders(url: String): Map<String, Any?>? {
            // Base headers go in first so that callback entries with the same key replace them.
            // For example, a callback "Cityid" overrides the IDC one.
            val headers = buildBaseHeaders()
            val callback = NetRequestManager.getInstance().initCallBack

            val urlHeaders = callback?.getUrlHeaders(url)
            // With no init callback, or an empty result from it, only the base headers remain.
            if (urlHeaders != null && urlHeaders.isNotEmpty()) {
                headers.putAll(urlHeaders)
            }
            // 根据 Apollo 开关决定是否启用隐私敏感参数过滤
            return if (PrivacyParamsApollo.isAllowOldPrivacyHeaderRemove) {
                headers.filterPrivacyParamsByRule(url)
            } else {
                headers
            }
        }

        /**
         * 构建基础 headers，用于 URL 过滤判断和最终返回
         * 包含 Minsys、Cityid、omgid 等通用 header
         */
        @JvmStatic
        private fun buildBaseHeaders(): MutableMap<String, Any?> {
            val headers = mutableMapOf<String, Any?>()
            // Minsys and Cityid depend on IDC being enabled; the omgid below is added either way.
            if (NetRequestManager.getInstance().isIdcEnabled) {
                NetRequestManager.getInstance().sysInfo.minsys?.takeIf { !TextUtils.isEmpty(it) }?.let {
                    headers["Minsys"] = it
                }
                // 透传 cityId（如果可用）
                val cityId = NetRequestManager.getInstance().initCallBack?.getIdcConfig()?.getLocCityId()
                if (!TextUtil.isEmpty(cityId)) {
                    headers["Cityid"] = cityId
                }
            }
            val omgid = NetRequestManager.getInstance().initCallBack?.getIdcConfig()?.getOmegaTraceId()
            if (!TextUtil.isEmpty(omgid)) {
                headers["didi-header-omgid"] = omgid
            }
            return headers
        }

        /**
         * 获取请求参数
         * @param param 请求参数对象
         * @param url 请求 URL
         */
        @JvmStatic
        fun getRequestParams(param: NetParam, url: String): Map<String, Any?>? {
            val totalParams = mutableMapOf<String, Any?>()
            if (!param.params.isNullOrEmpty()) {
                totalParams.putAll(param.params)
            }
            if (param.isAddCommonParams) {
                val commonParams = NetRequestManager.getInstance().initCallBack?.getCommonParams(param, url)
                if (!commonParams.isNullOrEmpty()) {
                    // These go in after the NetParam params, so common params win on a duplicate
                    // key.
                    totalParams.putAll(commonParams)
                }
            }
            // 根据 Apollo 开关决定是否启用隐私敏感参数过滤
            return if (PrivacyParamsApollo.isAllowOldPrivacyParamRemove) {
                totalParams.filterPrivacyParams(url)
            } else {
                totalParams
            }
        }
    }
}
