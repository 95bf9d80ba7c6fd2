/*
 * Sets adjustViewBounds, so the ImageView sizes its free dimension from the drawable's aspect
 * ratio.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * 网络图片 View：宽度固定时按图片宽高比调整高度。
 */
open class AutoFitNetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NetImageView(context, attrs, defStyleAttr) {

    init {
        adjustViewBounds = true
    }
}
