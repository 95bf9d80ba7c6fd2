/*
 * Builds requests against the driver host from AppConfig, taking the position and city from
 * LocationStore at the moment of the call. The read path checks the position first and turns every
 * outcome into one of the ModeRefreshError codes, giving the RefreshCallback a single error
 * channel. The save path sends a POST with the driver's county choice and hands the raw answer to
 * the caller's callback, leaving the errno check to it.
 */
package com.didi.sdk.business.core.modesettings.net

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.modesettings.ModeSettingLog
import com.didi.sdk.business.core.modesettings.api.appctx.ModeOpenSource
import com.didi.sdk.business.core.modesettings.api.appctx.ModeRefreshError
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType

/**
 * Requests of the listening mode page: reading the driver's listening mode settings (which need
 * the driver's location) and saving them when the driver starts listening.
 */
class ModeSettingsBiz {

    companion object {
        const val PATH_GET_LISTEN_MODE = "dGetListenMode/index"
        const val PATH_UPDATE_LISTEN_MODE = "dUpdateListenMode/index"
    }

    interface RefreshCallback {
        fun onSuccess(response: ListenModeResponse)

        /** errno is one of ModeRefreshError; msg its text (or the server's). */
        fun onError(@ModeRefreshError errno: Int, msg: String?)
    }

    /**
     * Reads the listening mode settings. Without a location nothing is sent and the callback gets
     * NO_LOCATION; a failed request gives HTTP_ERROR, an answer whose errno is not 0 BIZ_ERROR.
     */
    fun refreshListenMode(callback: RefreshCallback) {
        val store = LocationStore.getInstance()
        val lat = store.latitude
        val lng = store.longitude
        // Only both coordinates at exactly 0.0 mean no position; a point such as lat 0.0, lng 30.5
        // still counts and is sent.
        if (lat == 0.0 && lng == 0.0) {
            ModeSettingLog.log("refreshListenMode: no location")
            callback.onError(ModeRefreshError.NO_LOCATION, ModeRefreshError.convertToMsg(ModeRefreshError.NO_LOCATION))
            return
        }
        val request = NetRequest.Builder()
            .setHost(AppConfig.getInstance().getDriverHost())
            .setPath(PATH_GET_LISTEN_MODE)
            .addParam("lat", lat)
            .addParam("lng", lng)
            .addParam("city_id", store.cityId)
            .build()
        NetManager.getInstance().sendRequest(request, object : NetRequestCallback<ListenModeResponse> {
            override fun onReceiveResponse(id: String?, value: ListenModeResponse?) {
                // A null answer takes the same branch as a nonzero errno and is reported as
                // BIZ_ERROR.
                if (value != null && value.errno == 0) {
                    callback.onSuccess(value)
                } else {
                    ModeSettingLog.log("refreshListenMode: errno = ${value?.errno}, errmsg = ${value?.errmsg}")
                    callback.onError(
                        ModeRefreshError.BIZ_ERROR,
                        value?.errmsg ?: ModeRefreshError.convertToMsg(ModeRefreshError.BIZ_ERROR)
                    )
                }
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                ModeSettingLog.log("refreshListenMode: request failed, ${error?.errmsg}")
                // The error's own text is only logged; the callback always gets the fixed
                // HTTP_ERROR text.
                callback.onError(ModeRefreshError.HTTP_ERROR, ModeRefreshError.convertToMsg(ModeRefreshError.HTTP_ERROR))
            }
        })
    }

    /**
     * Saves the settings the driver chose: whether county orders are on and the counties picked
     * (empty while switched off), with where the listening was started from.
     */
    fun updateListenMode(
        countyOrder: CountyOrder?,
        @ModeOpenSource source: Int,
        callback: NetRequestCallback<BaseNetResponse>
    ) {
        val store = LocationStore.getInstance()
        // Every step of the chain may be null; with no county region, county_region_switch is sent
        // as 0.
        val countyRegion = countyOrder?.settingItems?.countyRegion
        val request = NetRequest.Builder()
            .setHost(AppConfig.getInstance().getDriverHost())
            .setPath(PATH_UPDATE_LISTEN_MODE)
            .setRequestType(NetRequestType.POST)
            .addParam("open_source", source)
            .addParam("county_region_switch", if (countyRegion?.isSwitchOn() == true) 1 else 0)
            .addParam("select_county_values", countyOrder?.getSubmitSelectCountyValues())
            .addParam("lat", store.latitude)
            .addParam("lng", store.longitude)
            .addParam("city_id", store.cityId)
            .build()
        // The callback gets the raw answer and must decide success by errno itself, as
        // ListenModeFragment.startListening does.
        NetManager.getInstance().sendRequest(request, callback)
    }
}
