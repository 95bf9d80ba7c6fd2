/*
 * Maps lifecycle callbacks onto polling: onStart calls BundlePollingManager.backToForeground and
 * onStop calls stopPolling. It keeps no state of its own and acts only once it is registered with
 * a lifecycle.
 */
package com.draberio.bundle.manager.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.draberio.bundle.manager.core.BundlePollingManager

/**
 * The process's foreground and background: polling restarts when the app comes to the foreground
 * (the launch's first start excepted) and stops when it goes to the background.
 */
class BundleLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        BundlePollingManager.backToForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        BundlePollingManager.stopPolling()
    }
}
