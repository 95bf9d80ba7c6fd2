/*
 * Holds a helper that queues the native cache clear on the dispatcher instead of calling it, so
 * the caller returns at once.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

object Utils2 {
    /**
     * Makes the engine forget its last fix before a one-off location request, so the answer comes
     * from fresh data. Runs on the work thread like every other native call.
     */
    @JvmStatic
    fun clearCache() {
        getWorkThreadDispatcher().post(Runnable { JniUtils.clearCache() })
    }
}
