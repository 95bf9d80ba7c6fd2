package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun <T : TextView> T.applyTextColor(color: String?) {
    // Leaves the current text color unchanged when the string is no valid color. Validity is
    // checked on the string, since a valid opaque white also parses to -1.
    parseColor(color).takeIf { isValidHexColor(color) }?.run {
        setTextColor(this)
    }
}

/** Returns the parsed color, or -1 if [color] is not a valid #RRGGBB / #AARRGGBB value. */
fun parseColor(color: String?): Int {
    var parsed = -1
    // Any exception from parsing is swallowed and leaves the -1 result.
    runSafely {
        if (isValidHexColor(color)) parsed = Color.parseColor(color)
    }
    return parsed
}

fun isValidHexColor(color: String?): Boolean {
    return color != null && color.let {
        // Only six or eight hex digits after '#' pass, so shorthand like "#FFF" and named colors
        // are rejected.
        it.matches(Regex("^#([0-9a-fA-F]{6})$")) ||
                it.matches(Regex("^#([0-9a-fA-F]{8})$"))
    }
}

fun <T : GradientDrawable> T.applyStrokeColor(width: Int, color: String?) {
    parseColor(color).takeIf { isValidHexColor(color) }?.let {
        setStroke(width, it)
    }
}

fun <T : GradientDrawable> T.applyFillColor(color: String?) {
    parseColor(color).takeIf { isValidHexColor(color) }?.let {
        setColor(it)
    }
}

/**
 * Any Exception thrown by block is discarded. Errors that are not Exceptions still propagate.
 */
fun runSafely(block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
    }
}
