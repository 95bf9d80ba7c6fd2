// Stands in for the maker's React Native fork's API (com.facebook.drn.trace.DRNTrace): holds the host's ITrace.
package com.facebook.drn.trace

import com.facebook.drn.api.ITrace

object DRNTrace {
    @Volatile
    var traceInstance: ITrace? = null
        private set

    @JvmStatic
    fun setTraceInstance(trace: ITrace) {
        traceInstance = trace
    }
}
