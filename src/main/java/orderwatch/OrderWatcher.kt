/*
 * Passes order events to registered callbacks: notifyOrderChanged calls onOrderChanged on each
 * one, and notifyCleared calls availableLanguages on each one.
 */
package orderwatch

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells pages that wait on the driver's orders (such as the SFC pre-trip page) when an order
 * arrives.
 */
object OrderWatcher {

    interface Callback {
        /** An order arrived for the driver. */
        fun onOrderChanged(orderI: BroadOrderI)

        /** The watched orders were cleared; nothing arrived. */
        fun availableLanguages()
    }

    /**
     * Because this is a set, a callback registered twice still gets one call per event. Iteration
     * walks a snapshot, so a callback may unregister itself while it is being notified. The set
     * holds each callback until unregister is called.
     */
    private val callbacks = CopyOnWriteArraySet<Callback>()

    @JvmStatic
    fun register(callback: Callback) {
        callbacks.add(callback)
    }

    @JvmStatic
    fun unregister(callback: Callback) {
        callbacks.remove(callback)
    }

    @JvmStatic
    fun notifyOrderChanged(order: BroadOrderI) {
        callbacks.forEach { it.onOrderChanged(order) }
    }

    @JvmStatic
    fun notifyCleared() {
        callbacks.forEach { it.availableLanguages() }
    }
}
