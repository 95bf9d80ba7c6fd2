/*
 * Builds and sends the order selector's network requests for one tab. Each list method only
 * chooses a sort type, whether to send the touch event and whether to load more; requestList then
 * adds the tab, the scene, the page and the driver's location and city from CityManager. strive
 * sends a POST for one order with its order fields, the same location and the optional touch and
 * extra parameters. Both return what NetRequestManager.sendRequest returns, and cancel takes that
 * value back.
 */
package rj

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import uj.TouchEvent

/**
 * The order selector's requests for one tab: the instant order list (page by page) and the grab
 * of a listed order, through the app's net layer. Each request method returns the handle that
 * cancel() takes, or null when nothing was sent.
 */
class OrderApi(private val tabType: OrderTabType) {

    /**
     * Built from the tab type and the identity hash of this object, so the list requests of two
     * instances for the same tab carry different tags.
     */
    private val tag = "OrderApi-$tabType-${System.identityHashCode(this)}"

    /** The page the next load-more asks for; every other list request starts again at page 1. */
    private var nextPage = 1

    fun tag(): String = tag

    fun cancel(handle: Any) {
        NetRequestManager.getInstance().cancelRequest(handle)
    }

    /**
     * Always sends sort type 0, whatever sort is current.
     */
    fun requestFirstIn(
        scene: RequestScene, touchEvent: TouchEvent?,
        callback: NetRequestCallback<InstantOrderListResponse>
    ): Any? = requestList(scene, 0, touchEvent, false, callback)

    fun requestPullToRefresh(
        scene: RequestScene, sortType: Int, touchEvent: TouchEvent?,
        callback: NetRequestCallback<InstantOrderListResponse>
    ): Any? = requestList(scene, sortType, touchEvent, false, callback)

    /**
     * Auto refresh and the reload after a failed grab send no touch event.
     */
    fun requestAutoRefresh(
        scene: RequestScene, sortType: Int,
        callback: NetRequestCallback<InstantOrderListResponse>
    ): Any? = requestList(scene, sortType, null, false, callback)

    fun requestSortChanged(
        scene: RequestScene, sortType: Int, touchEvent: TouchEvent?,
        callback: NetRequestCallback<InstantOrderListResponse>
    ): Any? = requestList(scene, sortType, touchEvent, false, callback)

    fun requestGrabFailed(
        scene: RequestScene, sortType: Int,
        callback: NetRequestCallback<InstantOrderListResponse>
    ): Any? = requestList(scene, sortType, null, false, callback)

    fun requestLoadMore(
        scene: RequestScene, sortType: Int, touchEvent: TouchEvent?,
        callback: NetRequestCallback<InstantOrderListResponse>
    ): Any? = requestList(scene, sortType, touchEvent, true, callback)

    private fun requestList(
        scene: RequestScene, sortType: Int, touchEvent: TouchEvent?, loadMore: Boolean,
        callback: NetRequestCallback<InstantOrderListResponse>
    ): Any? {
        // The page moves on when the request is sent, not when it succeeds. First-in sends page 1
        // and sets nextPage to 2; load-more then sends 2 and sets 3; a pull to refresh sends 1
        // again and resets nextPage to 2.
        val page = if (loadMore) nextPage else 1
        nextPage = page + 1
        // Asks the net layer to deliver the callback on the main thread.
        val builder = NetParam.Builder()
            .setBaseUrl(AppConfig.getInstance().orderListHost)
            .setPath(PATH_LIST)
            .setTag(tag)
            .setThreadType(ThreadType.MAIN)
            .addParam("tab_type", tabType.name)
            .addParam("scene", scene.value)
            .addParam("sort_type", sortType)
            .addParam("page", page)
            .addParam("lat", CityManager.getInstance().latitude)
            .addParam("lng", CityManager.getInstance().longitude)
            .addParam("city_id", CityManager.getInstance().cityId)
        touchEvent?.toParams()?.forEach { (k, v) -> builder.addParam(k, v) }
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /** Grabs a listed order; extra parameters, when given, are sent with it. */
    fun strive(
        order: BroadOrder, touchEvent: TouchEvent?, extra: Map<String, Any?>?,
        callback: NetRequestCallback<BaseNetResponse>
    ): Any? {
        // Tagged by the order id instead of the instance tag, so each grab request carries its own
        // order's id.
        val builder = NetParam.Builder()
            .setBaseUrl(AppConfig.getInstance().orderHost)
            .setPath(PATH_STRIVE)
            .setTag(order.mOid)
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", order.mOid)
            .addParam("pull_type", order.mPullType)
            .addParam("push_token", order.mPushToken)
            .addParam("is_assign", order.mDistanceLevel)
            .addParam("base_product_id", order.mBaseProductId)
            .addParam("lat", CityManager.getInstance().latitude)
            .addParam("lng", CityManager.getInstance().longitude)
            .addParam("city_id", CityManager.getInstance().cityId)
        touchEvent?.toParams()?.forEach { (k, v) -> builder.addParam(k, v) }
        // Extra parameters are added last, after the order and touch parameters.
        extra?.forEach { (k, v) -> builder.addParam(k, v) }
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    companion object {
        /**
         * Paths below the host from AppConfig: list requests use orderListHost, and the grab uses
         * orderHost.
         */
        const val PATH_LIST = "dGetInstantOrderList/index"
        const val PATH_STRIVE = "dStriveOrder/index"
    }
}
