package com.didi.sdk.foundation.tools

import androidx.annotation.StringRes
import com.didi.sdk.business.api.AppContextProvider

/**
 * Styling helpers over the app's resources.
 */
object ViewStyleUtils {

    /** The string of the app's resources, or "" while there is no app context. */
    @JvmStatic
    fun getString(@StringRes resId: Int): String =
        AppContextProvider.getInstance().appContext?.getString(resId) ?: ""
}
