/*
 * Holds a process-wide Context and its Resources; setupAppContext must run before any reader,
 * because both are lateinit.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

/**
 * <pre>
 *     @description  : app context
 * </pre>
 */

fun setupAppContext(context: Context) {
    appContext = context
    appResource = context.resources
}

lateinit var appContext: Context

lateinit var appResource: Resources
