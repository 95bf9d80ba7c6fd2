/*
 * Fetches a route plan for one travel id, shows a loading indicator while the request runs, and
 * hands the result to a listener. start stores the id and listener, then getRouteList sends the
 * request through RequestHttpBiz with a callback that is also registered with a TimeOutUtil, so
 * responses are ignored once that timer has flagged a long timeout. A response passes only with a
 * non-empty list, errno 0 and a first entry whose oid OrderCache knows; failures show a
 * non-cancelable dialog whose retry reruns getRouteList. Accepted lists are kept in a
 * companion-level cache readable from anywhere.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.twohundredfortyninejqmaw.TimeOutUtil
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class RoutePlanUtil {

    private var mTravelId: String? = null
    private var mRoutePlanListener: RoutePlanListener? = null

    /**
     * Overwrites any earlier id and listener, and a retry from the fail dialog reads these fields
     * again, so it uses the latest values.
     */
    fun start(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.mTravelId = travelId
        this.mRoutePlanListener = listener
        getRouteList(context)
    }

    private fun getRouteList(activity: Activity) {
        // A new timer is made per attempt, so a retry does not share timeout state with an earlier
        // request.
        val timeOutUtil = TimeOutUtil()
        // With a null or empty id nothing is shown or requested and the listener is never called.
        if (TextUtil.isEmpty(mTravelId)) {
            ErrorReporter.getInstance().log(TAG, "travelId == null")
            return
        }
        DialogService.getInstance().showLoading()
        val routePlanResponse: NetRequestCallback<QueryRoutePlanningResponse?> =
            object : NetRequestCallback<QueryRoutePlanningResponse?> {
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // Loading is dismissed before the timeout check in both callbacks, so it
                    // closes even for a late response.
                    DialogService.getInstance().dismissLoading()
                    val errno = response?.errno
                    val errmsg = response?.errmsg
                    ErrorReporter.getInstance().log(
                        TAG, "RoutePlanUtil onReceiveError：" +
                                " errno = $errno，" +
                                " errmsg = $errmsg"
                    )
                    // The timeout has already handled this request
                    if (timeOutUtil.longTimeOut) {
                        return
                    }
                    // Stopping the timer once the error is handled keeps it from also acting on
                    // this request.
                    timeOutUtil.stopTimer()
                    showFailDialog(activity)
                }

                override fun onReceiveResponse(
                    id: String?,
                    result: QueryRoutePlanningResponse?
                ) {
                    DialogService.getInstance().dismissLoading()
                    // The timeout has already handled this request
                    if (timeOutUtil.longTimeOut) {
                        return
                    }
                    timeOutUtil.stopTimer()
                    // Any rejected response gets the same fail dialog as a network error.
                    if (!validateResponse(result)) {
                        showFailDialog(activity)
                        return
                    }
                    val routeList: List<NRoutePlanData>? = result?.data?.routePlanDatas
                    // The cache is updated before the listener runs, so getCachedRouteList already
                    // returns this list inside onRoutePlanned.
                    updateRouteList(routeList)
                    mRoutePlanListener?.onRoutePlanned(routeList)
                    ErrorReporter.getInstance()
                        .log(TAG, "routePlan size = " + routeList?.size)
                }
            }
        // The timer is started with the same callback object before the request goes out.
        timeOutUtil.startTimer(routePlanResponse)
        // The emptiness check at the top means the id is non-null here.
        RequestHttpBiz().queryRoutePlanning(mTravelId!!, routePlanResponse)
    }

    private fun validateResponse(result: QueryRoutePlanningResponse?): Boolean {

        val routeList: List<NRoutePlanData>? = result?.data?.routePlanDatas
        // Checked first so that first() below never runs on an empty list; a null result or null
        // data also ends here.
        if (routeList.isNullOrEmpty()) {
            ErrorReporter.getInstance().log(TAG, "onReceiveResponse：routeList is null")
            return false
        }
        if (result?.errno != 0) {
            ErrorReporter.getInstance().log(
                TAG,
                "onReceiveResponse：" +
                        "errno = " + result?.errno + "，" +
                        " errmsg = " + result?.errmsg
            )
            return false
        }
        // The planned route must belong to an order that is still cached
        val cacheOrder = OrderCache.getInstance().getOrder(routeList.first().oid)
        if (cacheOrder == null) {
            ErrorReporter.getInstance().log(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }
        return true
    }

    private fun showFailDialog(activity: Activity) {
        DialogService.getInstance().showDialog(
            activity,
            DialogServiceProvider.DialogInfo.Builder()
                .setTitle(activity.getString(R.string.hh_travel_route_plan_fail_dialog_title))
                .setContent(activity.getString(R.string.hh_travel_route_plan_fail_dialog_content))
                .setCancelable(false)
                .addButton(
                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(activity.getString(R.string.retry))
                        .setHighlighted(true)
                        .setType(1)
                        .build()
                )
                .build()
        ) { btnIndex, _, _ ->
            if (btnIndex == 1) {
                // Retrying goes through the whole flow again: new timer, loading indicator and
                // request with the stored travel id.
                getRouteList(activity)
            }
        }
    }


    interface RoutePlanListener {
        /**
         * Receives the list only after validation passes; on failure it is not called.
         */
        fun onRoutePlanned(list: List<NRoutePlanData>?)
    }

    companion object {
        const val TAG = "RoutePlanUtil =>"

        // Last successfully planned route list
        private var mRouteList: List<NRoutePlanData>? = ArrayList()


        @JvmStatic
        @Synchronized
        fun getCachedRouteList(): List<NRoutePlanData>? {
            return mRouteList
        }

        @JvmStatic
        fun updateRouteList(routePlanDatas: List<NRoutePlanData>?) {
            // Replaces the shared reference with the given list itself, without copying it; null
            // is stored as given.
            mRouteList = routePlanDatas
        }
    }
}
