/*
 * getString forwards the id unchanged to PermissionText.getText and returns its text.
 */
package com.didi.sdk.foundation.permission

import androidx.annotation.StringRes

/** Same as [PermissionText], under the name the calendar flow uses. */
object ResourceHelper {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = PermissionText.getText(resId)
}
