/*
 * Holds one shared BundleApi, built on first access from a Retrofit instance whose OkHttp client
 * runs every call through a NetHost interceptor and whose Gson converter maps JSON bodies.
 */
package com.draberio.bundle.manager.repo

import com.didi.sdk.foundation.net.NetHost
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private const val BASE_URL = "https://config.example/"

    val bundleService: BundleApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient.Builder().addInterceptor(NetHost()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BundleApi::class.java)
    }
}
