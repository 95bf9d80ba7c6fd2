/*
 * Top-level drawable and unit helpers. The two-colour gradient methods of ViewStyleUtils route
 * into applyGradient, and parseColor here defers to ViewStyleUtils.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.annotation.ColorRes

/**
 * Gives [drawable] a gradient of [colors] (one colour: a solid fill) in [orientation] and the
 * corner radii (px) top-left, top-right, bottom-right, bottom-left; returns it.
 */
fun applyGradient(
    drawable: GradientDrawable,
    colors: List<Int>,
    orientation: GradientDrawable.Orientation,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
): GradientDrawable {
    drawable.orientation = orientation
    when {
        // With no colours the fill is 0, which is fully transparent.
        colors.isEmpty() -> drawable.setColor(0)
        colors.size == 1 -> drawable.setColor(colors[0])
        else -> drawable.colors = colors.toIntArray()
    }
    // GradientDrawable takes two radii (x, y) per corner, clockwise from top-left, so each value
    // appears twice; topLeft 4 and topRight 8 with the rest 0 gives 4, 4, 8, 8, 0, 0, 0, 0.
    drawable.cornerRadii = floatArrayOf(
        topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
    )
    return drawable
}

/** [dp] in pixels of the system's display, the fraction cut off: 8dp on a 2.0 screen gives 16. */
fun dpToPx(dp: Float): Int = dpToPxFloat(dp).toInt()

/** [dp] in pixels of the system's display. */
fun dpToPxFloat(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

/** The colour of a text such as "#FA6528"; the colour resource [defColorRes] otherwise. */
fun parseColor(color: String?, @ColorRes defColorRes: Int): Int = ViewStyleUtils.parseColor(color, defColorRes)
