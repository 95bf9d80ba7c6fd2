/*
 * A lazily created singleton whose one Retrofit instance, built on the first createRabit call, is
 * shared by every safety service.
 */
package com.didi.sdk.business.core.safety.net

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.NetHost
import com.didi.sdk.foundation.net.NetRequestLogInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services of the safety module, on the driver base url (AppConfig) and an okhttp client
 * that carries the app's host setting (NetHost) and request log.
 */
class RetrofitWrapperNode private constructor() {

    private val retrofit: Retrofit by lazy {
        // Retrofit rejects a base url without a trailing slash, so one is added when missing. For
        // example, a base of api becomes api/.
        val baseUrl = AppConfig.getInstance().baseUrl.let { if (it.endsWith("/")) it else "$it/" }
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(NetHost())
                    .addInterceptor(NetRequestLogInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Each call creates a new service proxy, but all proxies share the one Retrofit and okhttp
     * client.
     */
    fun <T> createRabit(service: Class<T>): T = retrofit.create(service)

    companion object {
        private val INSTANCE by lazy { RetrofitWrapperNode() }

        @JvmStatic
        fun getInstance(): RetrofitWrapperNode = INSTANCE
    }
}
