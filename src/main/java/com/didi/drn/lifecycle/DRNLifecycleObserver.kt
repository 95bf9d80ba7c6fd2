/*
 * Forwards the observed owner's start to DRNState.onActive and its stop to DRNState.onBackground;
 * the observer keeps no state.
 */
package com.didi.drn.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The process coming to the foreground or going to the background, told to the containers (DRNState). */
class DRNLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        DRNState.onActive()
    }

    override fun onStop(owner: LifecycleOwner) {
        DRNState.onBackground()
    }
}
