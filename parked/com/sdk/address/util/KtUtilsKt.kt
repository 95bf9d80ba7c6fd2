package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun <T : TextView> T.applyTextColor(color: String?) {
    // Leaves the current text color unchanged when parsing yields -1.
    parseColor(color).takeIf { it != -1 }?.run {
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
    parseColor(color).takeIf { it != -1 }?.let {
        setStroke(width, it)
    }
}

fun <T : GradientDrawable> T.applyFillColor(color: String?) {
    parseColor(color).takeIf { it != -1 }?.let {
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
