package com.kf.universal.pay.onecar.util

import android.content.Context

/** Dimension conversion with the given context's display. */
object DisplayUtils {

    /** [dp] in pixels of the context's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
