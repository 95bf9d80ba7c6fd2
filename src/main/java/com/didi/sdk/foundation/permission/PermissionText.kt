/*
 * Resolves each string id through AppContextProvider's app context at call time, with no cache;
 * the provider must hold a context before the first call.
 */
package com.didi.sdk.foundation.permission

import androidx.annotation.StringRes
import com.didi.sdk.business.api.AppContextProvider

/**
 * String resources of the permission flows, read from the app context on every call.
 */
object PermissionText {
    @JvmStatic
    fun getText(@StringRes resId: Int): String = AppContextProvider.getInstance().appContext.getString(resId)
}
