/*
 * Keeps the instant order tab's state in LiveData and sends every load and grab through one
 * InstantOrderRequestManager. Calls from the UI (onTabSelected, refresh, loadMore, changeSortType,
 * grab) go to the manager. Its answers come back through fetchDataCallback, which rewrites orders,
 * hasMore and pageState. Grab outcomes come back through grabOrderCallback, which trims the list
 * and publishes grabResult. The manager reads the owner, the last touch and the sort type through
 * lambdas, so it always sees their current values. Both callbacks set LiveData values directly, so
 * they must be called on the main thread.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.view.FetchDataCallback
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import rj.OrderStriver
import uj.RequestEnv
import uj.TouchEvent
import java.lang.ref.WeakReference

/**
 * State of the instant order list tab: the orders shown, what the page shows instead of them, and
 * the outcome of the last grab. Requests and grabs go through InstantOrderRequestManager.
 */
class InstantOrderListViewModel : ViewModel(), OrderSelectorActivity.TabViewModel {

    /**
     * Describes what the page shows instead of, or over, the list. Disabled and Status carry the
     * server's info, and both always arrive together with an emptied list.
     */
    sealed class PageState {
        object Loading : PageState()
        object Loaded : PageState()
        object Empty : PageState()
        object NetError : PageState()
        class Disabled(val info: InstantOrderListResponse.DisableInfo) : PageState()
        class Status(val info: InstantOrderListResponse.StatusResponse) : PageState()
    }

    /**
     * A success always has errno 0 and the server's errmsg, if there is one.
     */
    class GrabResult(val order: BroadOrder, val success: Boolean, val errno: Int, val errmsg: String?)

    /**
     * Starts as an empty list, not null. Every writer below replaces the whole list rather than
     * changing it in place.
     */
    val orders = MutableLiveData<List<BroadOrder>>(emptyList())
    val pageState = MutableLiveData<PageState>()
    val grabResult = MutableLiveData<GrabResult>()

    /** Whether the list can load another page. */
    var hasMore = false
        private set

    /**
     * Only changeSortType writes this value, and the manager's fetchSortTYpe lambda reads it.
     */
    var sortType = 0
        private set

    /** The driver's last touch on the list, reported with the next request or grab. */
    var lastTouch: TouchEvent? = null

    /**
     * Weak, so the view model never keeps the page alive. It is null before attach and after the
     * page is collected.
     */
    private var ownerRef: WeakReference<LifecycleOwner>? = null
    /**
     * Set by any server answer (orders, empty, disabled or status) but not by a net error or a
     * cancel. A failed first load therefore counts as a first entry again on the next
     * onTabSelected.
     */
    private var loadedOnce = false

    private val fetchDataCallback: FetchDataCallback<InstantOrderListResponse.OrderInfo> = object : FetchDataCallback<InstantOrderListResponse.OrderInfo> {
        override fun onStart(reqEnv: RequestEnv) {
            // A load-more keeps the current list and state on screen. Any other request switches
            // the page to Loading.
            if (reqEnv.operationType != OperationType.PULL_TO_LOAD_MORE) {
                pageState.value = PageState.Loading
            }
        }

        override fun onCancel(reqEnv: RequestEnv) {
            AppLogger.getInstance().debug(TAG, "cancelled: $reqEnv")
        }

        override fun onNetError(reqEnv: RequestEnv) {
            pageState.value = PageState.NetError
        }

        override fun onOrdersLoaded(reqEnv: RequestEnv, data: InstantOrderListResponse.OrderInfo) {
            loadedOnce = true
            val loaded = data.broadOrders.orEmpty()
            // A load-more appends and anything else replaces. With 20 orders shown and 10 loaded,
            // a load-more gives 30 and a refresh gives 10.
            val list = if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                orders.value.orEmpty() + loaded
            } else {
                loaded
            }
            hasMore = data.hasMore()
            orders.value = list
            pageState.value = if (list.isEmpty()) PageState.Empty else PageState.Loaded
        }

        override fun onEmpty(reqEnv: RequestEnv) {
            loadedOnce = true
            hasMore = false
            // An empty refresh clears the list. An empty load-more only ends paging and keeps what
            // is shown.
            if (reqEnv.operationType != OperationType.PULL_TO_LOAD_MORE) {
                orders.value = emptyList()
                pageState.value = PageState.Empty
            } else {
                pageState.value = if (orders.value.isNullOrEmpty()) PageState.Empty else PageState.Loaded
            }
        }

        override fun onDisabled(reqEnv: RequestEnv, disableInfo: InstantOrderListResponse.DisableInfo) {
            loadedOnce = true
            orders.value = emptyList()
            pageState.value = PageState.Disabled(disableInfo)
        }

        override fun onStatusResponse(reqEnv: RequestEnv, statusResponse: InstantOrderListResponse.StatusResponse) {
            loadedOnce = true
            orders.value = emptyList()
            pageState.value = PageState.Status(statusResponse)
        }
    }

    private val grabOrderCallback: OrderStriver.GrabOrderCallback = object : OrderStriver.GrabOrderCallback {
        override fun onGrabSuccess(order: BroadOrder, response: BaseNetResponse?) {
            // Removes every entry whose mOid matches the grabbed order.
            orders.value = orders.value.orEmpty().filter { it.mOid != order.mOid }
            grabResult.value = GrabResult(order, true, 0, response?.errmsg)
        }

        override fun onGrabFailed(order: BroadOrder, errno: Int, errmsg: String?) {
            grabResult.value = GrabResult(order, false, errno, errmsg)
            requestManager.requestOnGrabFailed()
        }
    }

    /**
     * Must stay below both callbacks, because properties initialize in order and a manager
     * declared above them would receive null callbacks. The lambdas are read on each call, so
     * later changes to ownerRef, lastTouch and sortType reach the manager. Before any touch, an
     * empty TouchEvent is sent.
     */
    private val requestManager: InstantOrderRequestManager = InstantOrderRequestManager(
        fetchLifecycleOwner = { ownerRef?.get() },
        fetchTouchEvent = { lastTouch ?: TouchEvent() },
        fetchSortTYpe = { sortType },
        fetchDataCallback = fetchDataCallback,
        grabOrderCallback = grabOrderCallback
    )

    /** The page whose lifecycle bounds the grabs. */
    fun attach(owner: LifecycleOwner) {
        ownerRef = WeakReference(owner)
    }

    override fun onTabSelected() {
        // Later selections auto-refresh. Until a server answer arrives, every selection counts as
        // a first entry.
        if (loadedOnce) {
            requestManager.requestOnAutoRefresh()
        } else {
            requestManager.requestOnFirstIn(lastTouch)
        }
    }

    fun refresh() {
        requestManager.requestByPullRefresh(true)
    }

    fun loadMore() {
        // Does nothing once an answer has set hasMore to false, including any empty answer.
        if (hasMore) {
            requestManager.requestOnLoadMore()
        }
    }

    fun changeSortType(type: Int) {
        // Set before the request, so fetchSortTYpe already returns the new type when the manager
        // asks for it.
        sortType = type
        requestManager.requestOnSortTypeChanged(type)
    }

    fun isStriving(): Boolean = requestManager.isStriving()

    fun grab(order: BroadOrder) {
        requestManager.grabOrder(order, lastTouch ?: TouchEvent())
    }

    override fun onCleared() {
        // The manager is released exactly once, when the view model is cleared.
        requestManager.release()
        super.onCleared()
    }

    companion object {
        private const val TAG = "InstantOrderListViewModel"
    }
}
