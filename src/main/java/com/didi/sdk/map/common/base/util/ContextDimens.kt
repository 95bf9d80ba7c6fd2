package com.didi.sdk.map.common.base.util

import android.content.Context

/** dp to whole pixels of this context's display, rounded. */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
