/*
 * Fans out order-paid, order-cancelled and travel-cancelled messages to every registered
 * OnTravelPushListener. Each registration passes the three push listeners below to PushNotifier,
 * and removing the last listener removes them from it. Incoming pushes and direct
 * notifyTravelCancel calls both loop over a copy of the shared listener set.
 */
package com.didi.sdk.business.core.sfc.home.util.push

import com.didi.sdk.business.api.notify.PushNotifier
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderCancelledDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderPayMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.TravelCancelMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object SFCTravelPushManager {

    /**
     * Every callback has an empty default body, so an implementer overrides only the messages it
     * needs.
     */
    interface OnTravelPushListener {

        fun onReceiveOrderPaid(model: OrderPaidModel) {}

        fun onReceiveOrderCancel(model: OrderCancelModel) {}

        fun onReceiveTravelCancel(model: TravelCancelModel) {}
    }

    /**
     * Backed by a ConcurrentHashMap, so add, remove and iteration from different threads do not
     * throw, and registering the same listener twice keeps one entry.
     */
    private val travelPushListeners: MutableSet<OnTravelPushListener> = Collections.newSetFromMap(
        ConcurrentHashMap()
    )

    // Push channels are subscribed while listeners exist and dropped once the last one leaves.
    fun registerListener(listener: OnTravelPushListener) {
        travelPushListeners.add(listener)
        if (travelPushListeners.isNotEmpty()) {
            PushNotifier.getInstance().addDpush(orderCancelledDiPushListener)
            PushNotifier.getInstance().addDpush(orderPayMsgDiPushListener)
            PushNotifier.getInstance().addDpush(travelCancelMsgDiPushListener)
        }
    }

    fun unregisterListener(listener: OnTravelPushListener) {
        // Removing a listener that was never registered leaves the set unchanged, but an empty set
        // still triggers the removals below.
        travelPushListeners.remove(listener)
        if (travelPushListeners.isEmpty()) {
            PushNotifier.getInstance().removeDpush(orderCancelledDiPushListener)
            PushNotifier.getInstance().removeDpush(orderPayMsgDiPushListener)
            PushNotifier.getInstance().removeDpush(travelCancelMsgDiPushListener)
        }
    }

    /**
     * Lets code outside the push path deliver a travel cancel through the same callback that
     * travelCancelMsgDiPushListener uses.
     */
    fun notifyTravelCancel(model: TravelCancelModel) {
        travelPushListeners.toList()
            .forEach {
                it.onReceiveTravelCancel(model)
            }
    }

    /**
     * toList copies the set first, so a listener that unregisters inside its callback does not
     * alter the loop in progress.
     */
    private val orderCancelledDiPushListener = OrderCancelledDiPushListener { model ->
        travelPushListeners.toList().forEach {
            it.onReceiveOrderCancel(model)
        }
    }
    private val orderPayMsgDiPushListener = OrderPayMsgDiPushListener { model ->
        travelPushListeners.toList().forEach {
            it.onReceiveOrderPaid(model)
        }
    }

    private val travelCancelMsgDiPushListener = TravelCancelMsgDiPushListener { model ->
        travelPushListeners.toList().forEach {
            it.onReceiveTravelCancel(model)
        }
    }

}
