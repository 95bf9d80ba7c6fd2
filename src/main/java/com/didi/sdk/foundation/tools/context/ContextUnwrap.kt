/*
 * Extension that swaps a themed wrapper for its base context and leaves Activities untouched.
 */
package com.didi.sdk.foundation.tools.context

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

fun Context.activityContext(): Context {
    var context: Context = this
    if (context !is Activity) {
        // Only one layer is unwrapped, and any other non-Activity context is returned as it came
        // in.
        when (context) {
            is ContextThemeWrapper -> context = context.baseContext
            is android.view.ContextThemeWrapper -> context = context.baseContext
        }
    }
    return context
}
