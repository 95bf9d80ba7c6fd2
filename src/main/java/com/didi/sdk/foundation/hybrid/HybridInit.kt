/*
 * Initializes the web engine and the offline packages once per process.
 */
package com.didi.sdk.foundation.hybrid

import android.content.Context
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.offline.OfflineBundleInit

/**
 * Starts the web container once: the engine with the app's agent, then the offline packages (which
 * registers their bridge module).
 */
object HybridInit {

    @Volatile
    private var started = false

    @JvmStatic
    fun ensure(context: Context) {
        // The volatile fast path skips the lock once started; the second check under the lock
        // stops two first callers from both initializing.
        if (started) return
        synchronized(this) {
            if (started) return
            FusionEngine.init(context, HybridBusinessAgent(context.applicationContext))
            OfflineBundleInit.init()
            started = true
        }
    }
}
