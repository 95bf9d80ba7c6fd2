/*
 * Rewrites H5 page URLs and bridge parameter maps according to remote toggle configuration, and
 * reports page loads. A singleton holds flags and remove/add key lists that loadConfig fills when
 * the config listener fires. filterUrl picks a per-URL entry from the web JSON config, stores its
 * lists and rebuilds the query through buildUrl. processParams blanks or adds map entries from the
 * bridge lists. Added values are limited to lat and lng from CityManager, and the companion sends
 * preload and loaded events to TraceLogger when its own toggle allows it.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import cn.TraceLogger
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.ToggleApi
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson

class WebUtils private constructor() {

    /**
     * The constructor does not call loadConfig directly, so the flags stay false until onChanged
     * runs; until then filterUrl and processParams return their inputs unchanged.
     */
    init {
        HybridSpiDepsApi.registerListener("hhdriver_h5_params_config", object : HybridSpiDepsApi.ConfigListener{
            override fun onChanged() {
                loadConfig()
            }
        })
    }
    private var isAllow = false
    private var isBridgeAllow = false
    private var webConfig: String? = null
    private var webRemoveConfig: List<String>? = null
    private var webAddConfig: List<String>? = null
    private var bridgeRemoveConfig: List<String>? = null
    private var bridgeAddConfig: List<String>? = null
    private var LocationConfig: List<String>? = listOf("lat", "lng")

    companion object {
        const val H5_PRE_LOAD = 1
        const val H5_HAS_LOAD = 0
        const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"
        @JvmStatic
        val instance: WebUtils by  lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebUtils() }
        //uris非空，或者不是Android P的小米设备时返回true
        @JvmStatic
        fun shouldBlock(uris: Array<Uri>?): Boolean {
            return !uris.isNullOrEmpty() || !isXiaomi()
        }
        @JvmStatic
        fun reportHasLoad(url: String?) {
            report(url, H5_HAS_LOAD)
        }
        private fun buildUrl(
            removeParamConfig: List<String>?,
            addParamConfig: List<String>?,
            url: String?
        ): String? {
            val uri = try {
                Uri.parse(url)
            } catch (e: Throwable) {
                null
            } ?: return url
            val removeSet = removeParamConfig?.toMutableSet() ?: mutableSetOf()
            val addSet =  addParamConfig?.toMutableSet() ?: mutableSetOf()
            val builder = uri.buildUpon()
            //筛除一部分参数
            if (removeSet.isNullOrEmpty().not()) {
                // Rebuilds the query from scratch: each distinct name not in removeSet is
                // re-appended with getQueryParameter, which yields its first value, so a name
                // repeated in the query keeps only one value.
                val keyList = uri.queryParameterNames
                builder.clearQuery()
                keyList.forEach {key ->
                    if (!removeSet.contains(key)) {
                        builder.appendQueryParameter(key, uri.getQueryParameter(key))
                    }
                }
            }

            //增加幾个参数(已传入的参数不会做操作，纯增加操作)
            if (addSet.isNullOrEmpty().not()) {
                addSet.forEach { key ->
                    val keyList = uri.queryParameterNames
                    val existKey = keyList.findLast {
                        key == it
                    }
                    val value = if (existKey == null) {
                        when (key) {
                            "lat" -> CityManager.getInstance().latitude
                            "lng" -> CityManager.getInstance().longitude
                            else -> null
                        }
                    } else {
                        null
                    }
                    value?.let {
                        builder.appendQueryParameter(key, it.toString())
                    }
                }

            }
            return builder.build().toString()
        }
        @JvmStatic
        fun reportPreLoad(url: String?) {
            report(url, H5_PRE_LOAD)
        }


        @JvmStatic
        private fun report(url: String?, type: Int) {
            val toggle = Apollo.getToggle("hhdriver_h5_common_params_report")
            // Reports only when the toggle exists, is allowed and the URL is http or https; type 1
            // marks a preload and 0 a finished load.
            if (toggle != null && (if (toggle.allow() && URLUtil.isNetworkUrl(url)) toggle else null) != null) {
                val uri = Uri.parse(url)
                val commonParams = HybridModel.buildParams(url)
                TraceLogger.report(type, uri.host, uri.path, commonParams)
            }
        }

        private fun isXiaomi() =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.P && "Xiaomi" == Build.BRAND

    }


    fun processParams(params: HashMap<String, Any?>): HashMap<String, Any?> {
        if (isBridgeAllow) {
            //删减一部分属性的值
            if (bridgeRemoveConfig != null) {
                for(k in bridgeRemoveConfig!!.iterator()) {
                    if (params.containsKey(k)) {
                        // Blanks the value by its runtime type instead of removing the key: Int,
                        // Float and Double become Int 0, String becomes empty, and anything else
                        // becomes null. Keys absent from params are not added.
                        val value: Any? = when(params[k]) {
                            is Int -> 0
                            is String  -> ""
                            is Float -> 0
                            is Double -> 0
                            else -> null
                        }
                        params[k] = value
                    }
                }
            }
            //增加几个属性
            bridgeAddConfig?.takeIf { it -> !it.isNullOrEmpty() }?.forEach {k ->
                val value: Any? = when(k) {
                    "lng" -> CityManager.getInstance().longitude
                    "lat"-> CityManager.getInstance().latitude
                    else -> null
                }
                if (value != null) {
                    params[k] = value!!.toString()
                }
            }
        }
        return params
    }

    fun filterUrl(url: String?): String? {
        // Passes the URL through until loadConfig has seen an available toggle with an experiment,
        // and always passes through URLs that are not http or https.
        if (!isAllow) {
            return url
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return url
        }
        // applyUrlConfig must run first: it overwrites the shared web lists with the entry for
        // this URL, and buildUrl then reads them.
        applyUrlConfig(url)
        return buildUrl(webRemoveConfig, webAddConfig, url)
    }


    private fun getUriKeys(uri: Uri): ArrayList<String> {
        var uriList = ArrayList<String>()
        uriList.add(uri.authority + uri.path)
        uriList.add(uri.authority ?: "")
        uriList.add("*")
        return uriList
    }

    private fun loadConfig() {
        var toggle: ToggleApi.ToggleHolder?  = HybridSpiDepsApi.getToggle("hhdriver_h5_params_config")
        var isOpen = if (toggle.isAvailable()) {
            toggle
        } else {
            null
        }
        val experiment = isOpen?.getExperiment()
        if (experiment != null) {
            //对微页面的url做处理
            isAllow = true
            // Defaults to "{}" when the experiment has no config param. When the toggle is off,
            // webConfig keeps its old text, but isAllow blocks its use.
            webConfig = experiment.getString(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""

        } else {
            isAllow = false
        }
        var b = ""
        val bridgeToggle = HybridSpiDepsApi.getToggle("hhdriver_h5_bridge_params")
        toggle = if (bridgeToggle.isAvailable()) {
            bridgeToggle
        } else {
            null
        }
        val bridgeExperiment = toggle?.getExperiment()
        if (bridgeExperiment != null) {
            isBridgeAllow = true
            val config =  bridgeExperiment.getString(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}")
            if (config != null) {
                b = config
            }
            // An empty config returns early and leaves the earlier bridge lists in place.
            loadBridgeConfig(b)
        } else {
            isBridgeAllow = false
        }
    }

    /**
     * 获取url于配置一致的配置对象
     */
    private fun matchConfig(url: String?): String {
        var json: JSONObject? = null
        // A parse failure leaves json null, and the method falls through to the no-match return.
        try {
            json = JSON.parseObject(webConfig)
        } catch (e: Exception) {}
        if (json != null) {
            val uri = Uri.parse(url)
            val searchList = getUriKeys(uri)
            var matchKey = ""
            // The first candidate that equals a config key wins; with keys "a.com" and "*", the
            // URL above matches "a.com".
            for (key in searchList) {
                for (k in json.keys) {
                    if (key == k) {
                        matchKey = k
                    }
                }
                if (matchKey.isNotEmpty()) {
                    break
                }
            }
            val target = json[matchKey]
            if (target is JSONObject) {
                return target.toString()
            }
        }
        // No match returns the text "null", not an empty string; Gson reads that as null, so
        // applyUrlConfig sets both web lists to null.
        return  null.toString()

    }

    private fun applyUrlConfig(url: String?) {
        val config = matchConfig(url)
        if (TextUtils.isEmpty(config)) {
            return
        }
        val handled = Gson().fromJson(config, WebParamHandled::class.java)
        webRemoveConfig = handled?.removeConfig
        webAddConfig = handled?.addConfig
    }

    private fun loadBridgeConfig(bridgeConfig: String?) {
        if (bridgeConfig.isNullOrEmpty()) {
            return
        }
        // Bridge lists use the same WebParamHandled shape as the per-URL web entries.
        val handled = Gson().fromJson(bridgeConfig, WebParamHandled::class.java)
        bridgeRemoveConfig = handled?.removeConfig
        bridgeAddConfig = handled?.addConfig
    }

}
