package com.didi.sdk.foundation.tools

import androidx.annotation.StringRes

/**
 * The string of the app's resources, or "" while there is no app context.
 */
fun getResString(@StringRes resId: Int): String = ViewStyleUtils.getString(resId)
