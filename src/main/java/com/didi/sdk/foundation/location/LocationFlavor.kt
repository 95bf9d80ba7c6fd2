/*
 * Resolves the current location to a city id by posting to the geo-reverse endpoint set on the
 * cached location's city info, then saves the result and reports back through two callbacks.
 * updateCityId reads LocationStore and UserStore to build the request. Its response handler picks
 * the id and decides whether a re-request is wanted. It calls saveGeoReverseInfo to write into
 * LocationCache before reporting success.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DeviceInfoProvider
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.api.UserStore
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils

class LocationFlavor {

    /**
     * Called only when an id was resolved, always before GetCityIdCallback.onSuccess; true asks
     * the caller to request again.
     */
    interface RetryCallback {
        fun onRetryRequestGeo(isRetry: Boolean)
    }

    companion object {
        /**
         * 请求反解当前所在城市Id
         * @param callback 异步接口回调，异步成功和失败的回调
         * @param retryCallback 反解成功时回调，告知是否需要重新请求
         * @param retryCount 大于 0 时才可能重新请求
         */
        @JvmStatic
        fun updateCityId(
            callback: LocationServiceProvider.GetCityIdCallback,
            retryCallback: RetryCallback,
            retryCount: Int
        ) {
            // With no cached location result the method returns without sending anything, so
            // neither callback is invoked.
            val locationResult = LocationStore.getInstance().locationResult ?: return

            val cityInfo = locationResult.address?.cityInfo
            // Missing city info leaves path and base URL as empty strings, and the request is
            // still sent with them.
            val host = cityInfo?.path ?: ""
            val baseUrl = cityInfo?.baseUrl ?: ""
            val isNeedCounty = cityInfo?.isNeedCounty == true

            val requestBuilder = NetRequest.Builder()
                .method(NetRequestType.POST)
                .path(host)
                .baseUrl(baseUrl)
                .addParam("ddfp", DeviceInfoProvider.instance.ddfp)
                .addParam("city_id", LocationStore.getInstance().cityId)

            // Coordinates, and with them is_need_county, are attached only for registered accounts
            // with a known position; otherwise only ddfp and city_id are sent.
            if (UserStore.instance.account.isRegistered) {
                val latLng = LocationStore.getInstance().latLng
                if (latLng != null) {
                    AppLogger.getInstance().info("反解城市id，账户已准入 -> 添加经纬度")
                    if (isNeedCounty) {
                        requestBuilder.addParam("is_need_county", 1)
                    }
                    requestBuilder.addParam("lat", latLng.lat)
                    requestBuilder.addParam("lng", latLng.lng)
                } else {
                    AppLogger.getInstance().info("反解城市id，账户已准入 -> 添加经纬度失败")
                }
            } else {
                AppLogger.getInstance().info("反解城市id，账户未准入 -> 不添加经纬度")
            }

            NetRequestManager.getInstance().send(
                requestBuilder.build(),
                object : NetRequestCallbackAdapter<NGeoReverseResponse?>() {
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onFailure()
                    }

                    override fun onReceiveResponse(id: String?, result: NGeoReverseResponse?) {
                        // A null body or any non-zero errno is treated the same as a transport
                        // error.
                        if (result == null || result.errno != 0) {
                            callback.onFailure()
                            return
                        }

                        // The county name from data wins when non-empty; e.g. an empty county name
                        // with districtName "12" yields "12".
                        val cityId = if (!StringUtils.isEmpty(result.data?.getCountyName())) {
                            result.data?.getCountyName() ?: ""
                        } else {
                            result.districtName ?: ""
                        }
                        // An empty id or the literal "0" counts as unresolved.
                        if (StringUtils.isEmpty(cityId) || cityId == "0") {
                            callback.onFailure()
                            return
                        }

                        // 反解城市与上次城市不一致且允许重试时，通知重新请求
                        if (UserStore.instance.cityIdCount > 0 &&
                            cityId != UserStore.instance.lastCityId &&
                            retryCount > 0 ) {

                            // 仅当当前 cityId 为空时保存反解数据
                            if (StringUtils.isEmpty(LocationStore.getInstance().getCityId()) ) {
                                saveGeoReverseInfo(result, cityId)
                            }
                            // For example, cityIdCount 1, lastCityId "5", resolved "7" and
                            // retryCount 1 land here and ask for a retry. The data is saved only
                            // when LocationStore holds no city id yet, so a stored id is not
                            // overwritten before the retry.
                            retryCallback.onRetryRequestGeo(true)

                        } else {
                            // Reached on a first resolution, an id equal to lastCityId, or
                            // retryCount of 0 or less; the result is always saved.
                            saveGeoReverseInfo(result, cityId)
                            retryCallback.onRetryRequestGeo(false)

                        }
                        // Fires in both branches, so callers get the id even when a retry is
                        // requested.
                        callback.onSuccess(cityId)
                    }
                })
        }

        private fun saveGeoReverseInfo(result: NGeoReverseResponse, cityId: String) {
            // Prefers the city name in data and falls back to the top-level cityName, which may be
            // null.
            val cityName: String? = if (!StringUtils.isEmpty(result.data?.getCityName())) {
                result.data?.getCityName()
            } else {
                result.cityName
            }

            LocationCache.instance.saveGeoReverse(result.countryCode,
                cityId,
                cityName,
                result.provinceName,
                result.areaCode,
                result.data?.getAddress())
        }
    }
}
