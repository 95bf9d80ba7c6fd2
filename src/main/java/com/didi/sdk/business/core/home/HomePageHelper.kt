/*
 * Fans each action out to every registered Handler. dispatch either calls the handlers in place or
 * posts the call, and a posted call reads the list only when it runs, so a page that unregistered
 * in between is skipped.
 */
package com.didi.sdk.business.core.home

import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands actions to the home pages shown (each registers while its view exists). Actions from
 * another thread are handed on on the main thread.
 */
object HomePageHelper {

    /** Bring the home page back to its own (express) list. */
    const val ACTION_CHANGE_KC_HOME_PAGE = 4

    /** Request the home page's data again. */
    const val ACTION_REQUEST_HOME_DATA = 32

    /**
     * This name matches android.os.Handler, which is why mainHandler spells that type out in full.
     */
    fun interface Handler {
        fun onHomeAction(action: Int)
    }

    /**
     * Copy-on-write, so a handler may unregister itself inside onHomeAction without breaking the
     * loop. addIfAbsent keeps a handler from being called twice.
     */
    private val handlers = CopyOnWriteArrayList<Handler>()

    private val mainHandler = android.os.Handler(Looper.getMainLooper())

    @JvmStatic
    fun register(handler: Handler) {
        handlers.addIfAbsent(handler)
    }

    @JvmStatic
    fun unregister(handler: Handler) {
        handlers.remove(handler)
    }

    @JvmStatic
    fun dispatch(action: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handlers.forEach { it.onHomeAction(action) }
        } else {
            mainHandler.post { handlers.forEach { it.onHomeAction(action) } }
        }
    }
}
