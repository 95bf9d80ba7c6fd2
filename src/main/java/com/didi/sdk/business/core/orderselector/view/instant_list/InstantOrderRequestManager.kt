/*
 * Requests an instant order list for several scenes and grabs orders from it. Each request method
 * builds a RequestEnv for its scene and operation and sends it through interceptRequest. Only if
 * that passes does it call the matching OrderApi method with the shared FetchDataListener. The tag
 * the api returns marks one request in flight, and the listener clears it before reporting the
 * outcome through FetchDataCallback as a queued task. Grabbing goes through OrderStriver, and
 * release cancels the pending request and releases the striver.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.didi.sdk.business.api.BusinessContext as BusinessEnvironment
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.ErrorCode
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse.OrderInfo
import com.didi.sdk.business.core.orderselector.view.FetchDataCallback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.util.NetUtil

import rj.OrderApi
import rj.OrderStriver
import uj.RequestEnv
import uj.TouchEvent

/**
 * The fetch lambdas run on every request, so sort type, touch event and lifecycle owner are read
 * at call time. They are not captured once at construction.
 */
internal class InstantOrderRequestManager @JvmOverloads constructor(
    private val api: OrderApi = OrderApi(OrderTabType.HH_SELECTOR),
    private val fetchLifecycleOwner: () -> LifecycleOwner?,
    private val fetchTouchEvent: () -> TouchEvent,
    private val fetchSortTYpe: () -> Int,
    private val fetchDataCallback: FetchDataCallback<OrderInfo>,
    private val grabOrderCallback: OrderStriver.GrabOrderCallback
){

    companion object {
        private const val TAG = "InstantOrderRequestManager -> "
    }

    /**
     * A non-null value means a list request is in flight, and interceptRequest refuses every new
     * request until it is cleared. It is cleared by the listener's reset lambda or by release.
     */
    private var mRequestTag: Any? = null

    private val mOrderStriver = OrderStriver(grabOrderCallback)

    /**
     * One listener instance serves all requests. This works because the tag check allows only one
     * request at a time, so its reqEnv always belongs to the current request.
     */
    private val mRequestListener = FetchDataListener(fetchDataCallback) {
        mRequestTag = null //释放
    }

    /**
     * Decides whether requestByPullRefresh repeats a first-in request or does a pull-to-refresh.
     * It starts as FIRST_IN, so pull refresh keeps re-running first-in until another scene has
     * been requested.
     */
    private var mLatestRequestScene: RequestScene = RequestScene.FIRST_IN

    /**
     * The tag is cleared here as well, so later requests are not blocked by the cancelled one.
     */
    fun release() {
        ErrorReporter.getInstance().debug(TAG, "release")
        mRequestTag?.let {
            api.cancel(it)
            mRequestTag = null
        }
        mOrderStriver.release()
    }

    fun apiTag(): String = api.tag()

    /**
     * The scene is recorded before interception, so even a refused first-in request makes later
     * pull refreshes use first-in.
     */
    fun requestOnFirstIn(securityReportInfo: TouchEvent? = null) {
        val reqEnv = RequestEnv(RequestScene.FIRST_IN, OperationType.FIRST_IN)
        mLatestRequestScene = RequestScene.FIRST_IN
        if(interceptRequest(reqEnv)) {
            return
        }
        ErrorReporter.getInstance().debug(TAG, "requestOnFirstIn2  ${reqEnv.scene}")
        val requestScene = reqEnv.scene
        mRequestListener.reqEnv = reqEnv
        mRequestTag = api.requestFirstIn(requestScene, securityReportInfo, mRequestListener)
    }

    /**
     * When securityReportInfo is given, it is used unchanged. Otherwise a freshly fetched touch
     * event gets touchType 1.
     */
    fun requestOnPullToRefresh(securityReportInfo: TouchEvent? = null) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL
        val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.PULL_TO_REFRESH)
        if(interceptRequest(reqEnv)) {
            return
        }
        ErrorReporter.getInstance().debug(TAG, "requestOnPullToRefresh2  ${reqEnv.scene}")
        val requestScene = reqEnv.scene
        val sortType = fetchSortTYpe()
        val touchEvent1 = securityReportInfo ?: fetchTouchEvent().apply {
            touchType = 1
        }
        mRequestListener.reqEnv = reqEnv
        mRequestTag = api.requestPullToRefresh(requestScene, sortType, touchEvent1, mRequestListener)
    }

    /**
     * Both branches pass a non-null event, so requestOnPullToRefresh keeps the touchType chosen
     * here. That is 1 when isTigerByPullRefresh is true and 2 otherwise.
     */
    fun requestByPullRefresh(isTigerByPullRefresh: Boolean = false) {
        when(mLatestRequestScene) {

            RequestScene.FIRST_IN -> {
                val touchType = if (isTigerByPullRefresh) {
                    1
                } else {
                    2
                }
                requestOnFirstIn(fetchTouchEvent().apply { this.touchType = touchType })
            }
            else -> {
                val touchType = if (isTigerByPullRefresh) {
                    1
                } else {
                    2
                }
                requestOnPullToRefresh(fetchTouchEvent().apply { this.touchType = touchType })
            }
        }
    }

    /**
     * Unlike pull-to-refresh, this sends no touch event to the api.
     */
    fun requestOnAutoRefresh() {
        mLatestRequestScene = RequestScene.REFRESH_AUTO
        val reqEnv = RequestEnv(RequestScene.REFRESH_AUTO, OperationType.AUTO_REFRESH)
        if(interceptRequest(reqEnv)) {
            return
        }
        ErrorReporter.getInstance().debug(TAG, "requestOnAutoRefresh2  ${reqEnv.scene}")
        val requestScene = reqEnv.scene
        val sortType = fetchSortTYpe()
        mRequestListener.reqEnv = reqEnv
        mRequestTag = api.requestAutoRefresh(requestScene, sortType, mRequestListener)
    }

    /**
     * The sortType argument is sent as given rather than read from fetchSortTYpe. The scene
     * becomes REFRESH_MANUAL, so a later pull refresh goes through requestOnPullToRefresh.
     */
    fun requestOnSortTypeChanged(sortType: Int) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL
        val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.SORT_TYPE_CHANGED)
        if(interceptRequest(reqEnv)) {
            return
        }
        ErrorReporter.getInstance().debug(TAG, "requestOnSortTypeChanged2 $sortType   ~  ${reqEnv.scene}")
        val requestScene = reqEnv.scene
        val touchEvent = fetchTouchEvent().apply {
            touchType = 3
        }
        mRequestListener.reqEnv = reqEnv
        mRequestTag = api.requestSortChanged(requestScene, sortType, touchEvent, mRequestListener)
    }

    /**
     * Sets the latest scene to REFRESH_AUTO, the same as an automatic refresh.
     */
    fun requestOnGrabFailed() {
        mLatestRequestScene = RequestScene.REFRESH_AUTO
        val reqEnv = RequestEnv(RequestScene.REFRESH_AUTO, OperationType.ORDER_GRAB_FAIL)
        if(interceptRequest(reqEnv)) {
            return
        }
        ErrorReporter.getInstance().debug(TAG, "requestOnGrabFailed2 ${reqEnv.scene}")
        val requestScene = reqEnv.scene
        val sortType = fetchSortTYpe()
        mRequestListener.reqEnv = reqEnv
        mRequestTag = api.requestGrabFailed(requestScene, sortType, mRequestListener)
    }

    /**
     * This is the only request method that leaves mLatestRequestScene alone, so loading more does
     * not change how a later pull refresh is sent.
     */
    fun requestOnLoadMore() {
        val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.PULL_TO_LOAD_MORE)
        if(interceptRequest(reqEnv)) {
            return
        }
        ErrorReporter.getInstance().debug(TAG, "requestOnLoadMore2  ${reqEnv.scene}")
        val requestScene = reqEnv.scene
        val sortType = fetchSortTYpe()
        val touchEvent = fetchTouchEvent()
        mRequestListener.reqEnv = reqEnv
        mRequestTag = api.requestLoadMore(requestScene, sortType, touchEvent, mRequestListener)
    }

    /**
     * The checks run in order and the first match wins. For example, with a request in flight and
     * no network, the caller gets onCancel, not onNetError. onStart fires only when the request
     * will actually be sent, and just before the api call.
     */
    private fun interceptRequest(reqEnv: RequestEnv): Boolean {
        return when {
            mRequestTag != null -> {
                ErrorReporter.getInstance().debug(TAG, "cancel fetchData (is fetching data)")
                fetchDataCallback.onCancel(reqEnv)
                true
            }
            mOrderStriver.isStriving() -> {
                ErrorReporter.getInstance().debug(TAG, "cancel fetchData (is striving)")
                fetchDataCallback.onCancel(reqEnv)
                true
            }
            !NetUtil.isConnectedAvailable(BusinessEnvironment.getInstance().getAppContext()) -> {
                ErrorReporter.getInstance().debug(TAG, "cancel fetchData (net err)")
                fetchDataCallback.onNetError(reqEnv)
                true
            }
            else -> {
                fetchDataCallback.onStart(reqEnv)
                false
            }
        }
    }

    fun isStriving(): Boolean {
        return mOrderStriver.isStriving()
    }

    /**
     * Grabbing proceeds only if the owner is STARTED or RESUMED. A null owner or an earlier state
     * is only logged, and grabOrderCallback is not called from here.
     */
    fun grabOrder(broadOrder: BroadOrder, cheatModel: TouchEvent) {
        ErrorReporter.getInstance().debug(TAG, "grabOrder")
        val lifecycleOwner = fetchLifecycleOwner()
        if(lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            mOrderStriver.grab(
                lifecycleOwner,
                broadOrder,
                cheatModel,
                api,
                null
            )
        } else {
            val currentState = lifecycleOwner?.lifecycle?.currentState
            ErrorReporter.getInstance().debug(TAG, "grabOrder fail, lifecycleOwner=$lifecycleOwner currentState=$currentState")
        }
    }

    /**
     * Turns network callbacks into FetchDataCallback events. Each outcome ends in exactly one
     * callback tagged with the stored reqEnv.
     */
    class FetchDataListener(
        var callback: FetchDataCallback<InstantOrderListResponse.OrderInfo>,
        val resetReqTag: () -> Unit
    ): NetRequestCallback<InstantOrderListResponse> {

        /**
         * Must be assigned before the api call, because both handlers read it. Every request
         * method in the manager does this.
         */
        lateinit var reqEnv: RequestEnv

        /**
         * The zero-delay post defers the reset and the callback to a queued task instead of
         * running them inside the network callback.
         */
        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            Schedulers.postDelayed({
                resetReqTag()
                callback.onNetError(reqEnv)
            }, 0)
        }

        /**
         * The tag is reset before any branch runs, so a callback that starts a new request is not
         * refused as in flight.
         */
        override fun onReceiveResponse(id: String?, result: InstantOrderListResponse?) {
            Schedulers.postDelayed({
                resetReqTag()
                // A null result has a null errno. Unless a code matches that, it falls to the last
                // branch, where the missing statusResponse leads to onEmpty.
                when (result?.errno) {
                    ErrorCode.SUCCESS.code() -> {
                        val data = result?.data
                        if (data != null) {
                            // Only this success path normalizes the data and marks every broad
                            // order with mPullType 4 before handing it on.
                            val orderInfo = data.normalized()
                            orderInfo.broadOrders?.forEach { order ->
                                order.mPullType = 4
                            }
                            callback.onOrdersLoaded(reqEnv, orderInfo)
                        } else {
                            callback.onEmpty(reqEnv)
                        }
                    }

                    ErrorCode.DISALLOW.code() -> {
                        // A disallow code with no disableInfo is reported as empty rather than
                        // disabled.
                        val disableInfo = result?.data?.disableInfo
                        if (disableInfo != null) {
                            callback.onDisabled(reqEnv, disableInfo)
                        } else {
                            callback.onEmpty(reqEnv)
                        }
                    }

                    else -> {
                        // Any other code is passed on as a status response when one is present,
                        // and as empty otherwise.
                        val statusResponse = result?.data?.statusResponse
                        if (statusResponse != null) {
                            callback.onStatusResponse(reqEnv, statusResponse)
                        } else {
                            callback.onEmpty(reqEnv)
                        }
                    }
                }
            }, 0)

        }
    }
}
