/*
 * Fetches the route plan for a travel id over the network and hands a checked route list to a
 * listener, also storing it in a companion slot shared by all instances. getRoutePlan stores the
 * id and listener, then getRouteList shows a loading indicator, starts a timer and sends the
 * request. Both callback paths dismiss loading, return early if the timer's longTimeOut flag is
 * set, stop the timer, and then either deliver the list or open a non-cancelable retry dialog. The
 * retry button calls getRouteList again with the stored id and listener.
 */
package com.peltelin.driver.order_serving.carpool.twohundredfortyninejqmaw

import android.app.Activity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.appctx.RoutePlanRequest
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class RoutePlanUtil {

    companion object {
        const val TAG = "RoutePlanUtil =>"
        /**
         * Starts as an empty list and is replaced whole, even by null, whenever
         * updateRoutePlanData is called.
         */
        private var mRouteList: List<NRoutePlanData>? = ArrayList()

        @JvmStatic
        @Synchronized
        fun queryRoutePlanData(): List<NRoutePlanData>? {
            return mRouteList
        }

        @JvmStatic
        fun updateRoutePlanData(routePlanDatas: List<NRoutePlanData>?) {
            mRouteList = routePlanDatas
        }
    }

    /**
     * Kept as a field so a retry from the dialog can reuse the same id without it being passed in
     * again.
     */
    private var travelId: String? = null
    private var routePlanListener: RoutePlanListener? = null

    fun getRoutePlan(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.travelId = travelId
        this.routePlanListener = listener
        getRouteList(context)
    }

    private fun getRouteList(activity: Activity) {
        // A fresh timer is made for each attempt, so a retry never sees the longTimeOut flag of an
        // earlier attempt.
        val timeOutUtil = TimeOutUtil()
        // Returns before loading is shown, so an empty id shows no loading indicator, sends no
        // request and never calls the listener.
        if (StringUtils.isEmpty(travelId)) {
            AppLogger.getInstance()
                .info(TAG, "travelId == null")
            return
        }
        DialogService.getInstance().showLoading()

        val callback: NetRequestCallback<QueryRoutePlanningResponse?> = object :
            NetRequestCallback<QueryRoutePlanningResponse?> {
            override fun onReceiveResponse(s: String?, result: QueryRoutePlanningResponse?) {
                DialogService.getInstance()
                    .dismissLoading()
                // Loading is dismissed before this check, so it closes even when a response that
                // arrives after a long timeout is ignored.
                if (timeOutUtil.longTimeOut) {
                    return
                }
                timeOutUtil.stopTimer()
                // An invalid result never reaches the listener; the caller is only told about
                // success.
                if (!isValidRouteList(result)) {
                    showRetryDialog(activity)
                    return
                }
                val routeList: List<NRoutePlanData>?
                routeList = result?.data?.list
                // The list is stored before the listener runs, so queryRoutePlanData called from
                // success returns this same list.
                updateRoutePlanData(routeList)
                routePlanListener?.success(routeList)
                AppLogger.getInstance()
                    .info(
                        TAG,
                        "routePlan size = " + routeList?.size
                    )
            }

            override fun onReceiveError(s: String?, response: BaseNetResponse?) {
                DialogService.getInstance()
                    .dismissLoading()
                AppLogger.getInstance()
                    .info(
                        TAG,
                        "RoutePlanUtil onReceiveError： errno = " + response?.errno + "， errmsg = " + response?.errmsg
                    )
                if (timeOutUtil.longTimeOut) {
                    return
                }
                timeOutUtil.stopTimer()
                showRetryDialog(activity)
            }
        }
        timeOutUtil.startTimer(callback)

        val request = RoutePlanRequest()
        // The emptiness check above returned on null, so the id is not null here.
        request.requestRoutePlan(travelId!!, callback)
    }


    private fun isValidRouteList(response: QueryRoutePlanningResponse?): Boolean {
        val routeList = response?.data?.list
        // The list is checked before errno, so a response with an error code and an empty list is
        // logged only as a null list.
        if (routeList == null || routeList.isEmpty()) {
            AppLogger.getInstance()
                .info(
                    TAG,
                    "onReceiveResponse：routeList is null"
                )
            return false
        }
        if (response?.errno != 0) {
            AppLogger.getInstance()
                .info(
                    TAG,
                    "onReceiveResponse：errno = " + response?.errno + "， errmsg = " + response?.errmsg
                )
            return false
        }
        // Only the first entry's oid is looked up: if that order is not in OrderCache, the whole
        // list is rejected, even when later entries match cached orders.
        val orderItem = OrderCache.getInstance()
            .getOrder(routeList.first().oid)
        if (orderItem == null) {
            AppLogger.getInstance()
                .info(
                    TAG,
                    "onReceiveResponse：routeList not same oid"
                )
            return false
        }
        return true
    }

    private fun showRetryDialog(activity: Activity) {
        DialogService.getInstance()
            .showDialog(
                activity, DialogServiceProvider.DialogInfo.Builder()
                    .setTitle(activity.getString(R.string.hh_travel_route_plan_fail_dialog_title))
                    .setContent(activity.getString(R.string.hh_travel_route_plan_fail_dialog_content))
                    .setCancelable(false)
                    .addButton(
                        DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setText(activity.getString(R.string.retry))
                            .setHighlighted(true)
                            .setType(1)
                            .build()
                    ).build()
            ) { which, _, _ ->
                // button id 1 is the retry button
                if (which == 1) {
                    // Each retry shows loading again, starts a new timer and sends a new request
                    // with the stored travelId.
                    getRouteList(activity)
                }
            }
    }

    /**
     * Called only after a response passes isValidRouteList; errors and timeouts never reach it.
     */
    interface RoutePlanListener {
        fun success(list: List<NRoutePlanData>?)
    }
}
