/*
 * Runs at most one order grab at a time and reports its single answer to the callback. grab()
 * stores a Strive in the shared striving field and registers it as both the network callback and a
 * lifecycle observer of the asking page. A response, an error, release() or the page's ON_DESTROY
 * ends it through finish(). Any later callback from an ended Strive is dropped, so each grab
 * reports at most once.
 */
package rj

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import uj.TouchEvent

/**
 * Grabs one order at a time for the order selector: while a grab is out, isStriving() is true and
 * no other grab starts. The answer goes to the callback (errno 0: success) unless the page that
 * asked was destroyed or release() was called first.
 */
class OrderStriver(private val callback: GrabOrderCallback) {

    interface GrabOrderCallback {
        fun onGrabSuccess(order: BroadOrder, response: BaseNetResponse?)

        fun onGrabFailed(order: BroadOrder, errno: Int, errmsg: String?)
    }

    /**
     * The grab in flight; non-null from grab() until its Strive finishes.
     */
    private var striving: Strive? = null

    fun isStriving(): Boolean = striving != null

    fun grab(
        owner: LifecycleOwner, order: BroadOrder, touchEvent: TouchEvent?, api: OrderApi,
        extra: Map<String, Any?>?
    ) {
        if (striving != null) {
            AppLogger.getInstance().info(TAG, "grab ${order.mOid} ignored: already striving")
            return
        }
        val strive = Strive(owner, order, api)
        striving = strive
        owner.lifecycle.addObserver(strive)
        strive.handle = api.strive(order, touchEvent, extra, strive)
        // A null handle means no request went out, so the grab ends at once and reports errno -1
        // with no message.
        if (strive.handle == null) {
            strive.finish()
            callback.onGrabFailed(order, -1, null)
        }
    }

    fun release() {
        striving?.let {
            // The request is cancelled through the api that sent it, using its handle, and no
            // callback is made. A cancel that still answers later is dropped by the check in the
            // callbacks.
            it.handle?.let { handle -> it.api.cancel(handle) }
            it.finish()
        }
    }

    private inner class Strive(
        val owner: LifecycleOwner, val order: BroadOrder, val api: OrderApi
    ) : NetRequestCallback<BaseNetResponse>, LifecycleEventObserver {

        var handle: Any? = null

        fun finish() {
            owner.lifecycle.removeObserver(this)
            // The shared field is cleared only while it points here, so finishing one Strive never
            // ends a newer grab.
            if (striving === this) {
                striving = null
            }
        }

        override fun onReceiveResponse(id: String?, value: BaseNetResponse?) {
            if (striving !== this) {
                return
            }
            // finish() runs before the callback, so the callback may already start the next grab.
            finish()
            if (value != null && value.errno == 0) {
                callback.onGrabSuccess(order, value)
            } else {
                callback.onGrabFailed(order, value?.errno ?: -1, value?.errmsg)
            }
        }

        override fun onReceiveError(id: String?, error: BaseNetResponse?) {
            if (striving !== this) {
                return
            }
            finish()
            callback.onGrabFailed(order, error?.errno ?: -1, error?.errmsg)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                release()
            }
        }
    }

    companion object {
        private const val TAG = "OrderStriver"
    }
}
