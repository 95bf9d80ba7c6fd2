package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Holds only companion functions, each of which sends a request from inside a block handed to
 * Schedulers.execute.
 */
class BizServerConfigBiz {

    companion object {
        private const val DEFAULT_CONFIG_VERSION = "0.1"
        /**
         * The same value fills both the "apptype" and "ostype" parameters in doGetConfig.
         */
        private const val APP_TYPE_ANDROID = 2
        private const val APP_TYPE_IOS = 1
        // 强制规定此接口的回调线程
        private val CALLBACK_THREAD_TYPE = ThreadType.WORKER

        // 拼装配置请求参数并发起请求
        @JvmOverloads
        fun doGetConfig(baseUrl: String, apiName: String, callback: NetRequestCallback<String>? = null) {
            // The parameters are built inside the block, so the phone and city id are read when
            // the block runs, not when doGetConfig is called.
            Schedulers.execute {
                val requestManager = NetRequestManager.getInstance()
                val builder = NetParam.Builder()
                        .setBaseUrl(baseUrl)
                        .setPath(apiName)
                        .addParam("version", DEFAULT_CONFIG_VERSION)
                // Every config request gets its callback on the WORKER thread type, and a null
                // callback is passed to request unchanged.
                requestManager.request(builder.addParam("apptype", APP_TYPE_ANDROID)
                        .addParam("ostype", APP_TYPE_ANDROID)
                        .addParam("phone", CommonParams.getInstance().getPhone())
                        .addParam("city_id", LocationStore.getInstance().getCityId())
                        .setThreadType(CALLBACK_THREAD_TYPE)
                        .build(), callback)
            }
        }

        // 用已有参数直接发起请求
        fun doCallbackToApi(param: NetParam, callback: NetRequestCallback<String>? = null) {
            // Unlike doGetConfig, this adds no parameters and sets no thread type, so param is
            // sent exactly as the caller built it.
            Schedulers.execute {
                NetRequestManager.getInstance().request(param, callback)
            }
        }
    }

}
