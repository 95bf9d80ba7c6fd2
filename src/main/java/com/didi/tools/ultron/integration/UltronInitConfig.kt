/*
 * init reads the async switch before it sets initEnabled, and both are volatile, so a reader that
 * sees initEnabled true also sees that async value. Before init both read false.
 */
package com.didi.tools.ultron.integration

import android.content.Context

/**
 * Whether Ultron's loader is set up, and whether it installs asynchronously (toggle
 * "ultron_lazy_init", cached by UltronUtils).
 */
object UltronInitConfig {
    @Volatile
    private var initEnabled = false

    @Volatile
    private var asyncEnabled = false

    @JvmStatic
    fun init(context: Context) {
        asyncEnabled = UltronUtils.isEnableAsync(context)
        initEnabled = true
    }

    @JvmStatic
    fun isInitEnabled(): Boolean = initEnabled

    @JvmStatic
    fun isAsyncEnabled(): Boolean = asyncEnabled
}
