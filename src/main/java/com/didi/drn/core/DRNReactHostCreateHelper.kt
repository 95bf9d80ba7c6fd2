/*
 * Creates and starts a ReactHost for a page instance and moves the instance's state from CREATE to
 * READY. createReactHost marks the instance CREATE before building the host. onEngineEnd later
 * sets READY and tells the container, if there is one.
 */
package com.didi.drn.core

import android.content.Context
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.util.Logger2
import com.facebook.react.ReactHost
import com.facebook.react.runtime.DRNReactHostDelegate

/** Makes the React hosts of DRN pages (with the DRN packages) and marks an instance's engine ready. */
class DRNReactHostCreateHelper {

    fun createReactHost(context: Context, instanceInfo: DRNInstanceInfo): ReactHost? {
        Logger2.logTagged(TAG, "createReactHost, source = ${instanceInfo.config.source}")
        instanceInfo.state = DRNInstanceState.CREATE
        // Uses the application context if there is one, else the given context; start is called
        // before the host is returned.
        return DRNReactHostDelegate(context.applicationContext ?: context, DRNReactPackages.packages()).apply { start() }
    }

    fun onEngineEnd(instanceInfo: DRNInstanceInfo) {
        instanceInfo.state = DRNInstanceState.READY
        // With no container attached, only the state changes.
        instanceInfo.container?.onEngineState(DRNInstanceState.READY)
    }

    companion object {
        private const val TAG = "DRNReactHostCreateHelper"
    }
}
