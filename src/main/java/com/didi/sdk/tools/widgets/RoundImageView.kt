/*
 * Clips the image to a rounded rectangle through the view outline, without redrawing the bitmap.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片 View：按 cornerRadius（px）裁剪四角。
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // Clipping is on only for a positive radius; invalidateOutline makes the provider read
            // the new radius.
            clipToOutline = value > 0f
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Reads cornerRadius on every query, so the outline also follows size changes.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }
}
