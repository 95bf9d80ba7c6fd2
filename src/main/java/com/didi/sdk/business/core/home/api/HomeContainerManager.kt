/*
 * Process-wide holder, reached through getInstance or instance (the same object), for the SFC
 * state LiveData and the page's reload hook. Listener calls are passed on unchanged to
 * util.HomeContainerManager, which is imported under another name because both classes share a
 * simple name.
 */
package com.didi.sdk.business.core.home.api

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.HomeStateModel
import com.didi.sdk.business.core.home.util.HomeContainerManager as ContainerListeners

/**
 * What the pages inside the home container share: the title bar height (listeners are kept by
 * util.HomeContainerManager), the SFC home state that the home page publishes, and the way back to
 * the home page to reload that state.
 */
class HomeContainerManager private constructor() {

    private val state = MutableLiveData<HomeStateModel?>()

    private var refresher: (() -> Unit)? = null

    /**
     * The property and the function below are two spellings of the same read-only view of state,
     * so Kotlin and Java callers get the same LiveData.
     */
    val stateLiveData: LiveData<HomeStateModel?>
        get() = state

    fun stateLiveData(): LiveData<HomeStateModel?> = state

    fun addListener(listener: IHomeContainerListener) {
        ContainerListeners.registerHomeContainerListener(listener)
    }

    fun removeListener(listener: IHomeContainerListener) {
        ContainerListeners.unregisterHomeContainerListener(listener)
    }

    /**
     * Publishes a new state; from a worker thread the value is posted to the main thread.
     */
    fun setState(model: HomeStateModel?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.value = model
        } else {
            // postValue hands the value over later; if several posts are made before the main
            // thread runs, observers see only the last.
            state.postValue(model)
        }
    }

    /**
     * The home page sets how its data (and with it the state) is requested again.
     */
    fun setRefresher(block: (() -> Unit)?) {
        // Holds one block at a time: a second page replaces the first, and the block stays
        // referenced until it is set to null.
        refresher = block
    }

    /**
     * Asks the home page to request its data again; the new state arrives through setState.
     */
    fun refresh() {
        // Does nothing when no refresher is set.
        refresher?.invoke()
    }

    companion object {
        private val INSTANCE = HomeContainerManager()

        @JvmStatic
        fun getInstance(): HomeContainerManager = INSTANCE

        @JvmStatic
        fun instance(): HomeContainerManager = INSTANCE
    }
}
