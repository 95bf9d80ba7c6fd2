package com.didi.sdk.walknavigationline

import android.os.Handler
import android.os.Looper

/**
 * Creates a Handler bound to the main looper.
 */
internal object MainHandlerFactory : Function0<Handler> {

    /**
     * Each call builds a new Handler, so callers must keep the instance if they need to remove
     * posted callbacks later.
     */
    override fun invoke(): Handler = createMainHandler()

    fun createMainHandler() =
        Handler(Looper.getMainLooper())
}
