/*
 * Thin forwarder: getString hands the id unchanged to PermissionText.getText and returns that
 * text.
 */
package com.didi.sdk.foundation.permission

import androidx.annotation.StringRes

/** Same as [PermissionText], under the name the phone-state flow uses. */
object PermissionResources {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = PermissionText.getText(resId)
}
