/*
 * Stores the whole destination-city response as Gson JSON under one SharedPreferences key and
 * reads it back. refreshCache writes and getCachedCities reads, and both reach the store through
 * prefs(), which is null while there is no application context.
 */
package com.didi.sdk.business.core.sfc.util

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.sfc.selectcity.api.SelectCityApi
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

/**
 * Keeps the latest destination-city answer in SharedPreferences, so the city picker has the cities
 * before its own request returns.
 */
object SFCCityCacheUtil {

    private const val TAG = "SFCCityCacheUtil -> "
    private const val PREFS = "sfc_city_cache"
    private const val KEY_CITIES = "dest_cities"

    /**
     * Requests the cities again; only a successful answer replaces the cache.
     */
    @JvmStatic
    fun refreshCache() {
        SelectCityApi.fetchDestCities(object : NetRequestCallback<SFCDestCityResponse> {
            override fun onReceiveResponse(id: String?, value: SFCDestCityResponse?) {
                // A failed, erroneous or empty answer keeps the older cache. With no context, the
                // safe calls skip the write. apply() writes in the background.
                if (value != null && value.errno == 0 && value.data != null) {
                    prefs()?.edit()?.putString(KEY_CITIES, Gson().toJson(value))?.apply()
                }
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                AppLogger.getInstance().info(TAG, "refresh city cache failed: " + error?.errmsg)
            }
        })
    }

    /**
     * The cached answer, or null when there is none.
     */
    @JvmStatic
    fun getCachedCities(): SFCDestCityResponse? {
        val json = prefs()?.getString(KEY_CITIES, null) ?: return null
        // Any parse failure yields null, the same as an absent entry, instead of throwing.
        return runCatching { Gson().fromJson(json, SFCDestCityResponse::class.java) }.getOrNull()
    }

    /**
     * MODE_PRIVATE keeps the file to this app.
     */
    private fun prefs() = AppContextProvider.getInstance().appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
