/*
 * Detects collections through finalization. An unreferenced Sentinel's finalizer runs onGc once a
 * collection reclaims it. The armed flag keeps a single sentinel chain alive at a time. The chain
 * re-arms while listeners remain and stops when the list is empty, and a later addListener then
 * starts a new chain.
 */
package com.didi.onehybrid.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when a garbage collection ran: an unreachable sentinel object is finalized by
 * each collection, tells the listeners and puts a new sentinel in its place.
 */
object GcObserver {

    /**
     * Copy-on-write, so onGc can iterate on the finalizer thread while other threads add or remove
     * listeners.
     */
    private val listeners = CopyOnWriteArrayList<Runnable>()

    @Volatile
    private var armed = false

    @JvmStatic
    fun addListener(listener: Runnable) {
        listeners.add(listener)
        synchronized(this) {
            if (!armed) {
                armed = true
                Sentinel()
            }
        }
    }

    @JvmStatic
    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }

    private fun onGc() {
        for (listener in listeners) {
            try {
                listener.run()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        if (listeners.isNotEmpty()) {
            Sentinel()
        } else {
            armed = false
        }
    }

    private class Sentinel {
        @Suppress("deprecation")
        protected fun finalize() {
            onGc()
        }
    }
}
