/*
 * Global broadcaster for app active/background and container appear/disappear events. Listeners
 * register through the add methods, and each on* method passes the event to every listener of its
 * kind in registration order.
 */
package com.didi.drn.lifecycle

/**
 * App 全局状态分发
 */
object DRNState {
    /**
     * The lists accept the same listener twice, and it then receives each event twice. Nothing
     * here removes listeners.
     */
    private val sDRNAppStateListener = mutableListOf<DRNAppStateListener>()
    private val sDRNContainerStateListeners = mutableListOf<DRNContainerStateListener>()

    fun addAppObserver(listener: DRNAppStateListener) {
        sDRNAppStateListener.add(listener)
    }

    fun addDRNContainerObserver(listener: DRNContainerStateListener) {
        sDRNContainerStateListeners.add(listener)
    }

    interface DRNAppStateListener {
        fun onActive()

        fun onBackground()
    }

    interface DRNContainerStateListener {
        fun onAppear()
        fun onDisAppear()
    }

    fun onActive() {
        // One try wraps the whole loop, so a listener's exception is printed and the listeners
        // after it miss that event.
        try {
            sDRNAppStateListener.forEach {
                it.onActive()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onBackground() {
        try {
            sDRNAppStateListener.forEach {
                it.onBackground()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onAppear() {
        try {
            sDRNContainerStateListeners.forEach {
                it.onAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onDisAppear() {
        try {
            sDRNContainerStateListeners.forEach {
                it.onDisAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
