/*
 * Forwards title bar height changes to registered listeners and keeps the last height, so
 * listeners that register later get it right away.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object HomeContainerManager : IHomeContainerListener {

    /**
     * The set is backed by a ConcurrentHashMap, so a listener added twice is stored once.
     */
    private val listeners: MutableSet<IHomeContainerListener> = Collections.newSetFromMap(ConcurrentHashMap())

    private var titleBarHeight: Int = 0

    fun registerHomeContainerListener(listener: IHomeContainerListener) {
        listeners.add(listener)
        // Zero means no height has been reported yet, so the new listener is not called.
        if (titleBarHeight > 0) {
            listener.onTitleBarHeightChanged(titleBarHeight)
        }
    }

    fun unregisterHomeContainerListener(listener: IHomeContainerListener) {
        listeners.remove(listener)
    }

    override fun onTitleBarHeightChanged(height: Int) {
        titleBarHeight = height
        // The loop iterates over a snapshot of the set.
        var listenersCopy = ArrayList(listeners)
        for (listener in listenersCopy) {
            listener.onTitleBarHeightChanged(height)
        }
    }
}
