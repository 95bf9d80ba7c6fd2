/*
 * Asks SpiDepsApi on every call; no context is cached here.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

/** The application context for the Kotlin helpers of this package. */
object ContextHolder {
    @JvmStatic
    fun getContext(): Context = SpiDepsApi.getAppContext()
}
