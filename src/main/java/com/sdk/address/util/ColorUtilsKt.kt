package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun <T : GradientDrawable> T.setStrokeColor(width: Int, color: String?) {
    val parseColor = parseColor(color)
    // Validity is checked on the string, since a valid opaque white also parses to -1.
    if (matchColor(color)) {
        this.setStroke(width, parseColor)
    }
}

fun <T : GradientDrawable> T.setColor(color: String?) {
    val parseColor = parseColor(color)
    if (matchColor(color)) {
        this.setColor(parseColor)
    }
}

fun <T : TextView> T.setTColor(color: String?) {
    val parseColor = parseColor(color)
    if (matchColor(color)) {
        this.setTextColor(parseColor)
    }
}


// Returns -1 when the string is not a valid #RRGGBB / #AARRGGBB color.
fun parseColor(color: String?): Int {
    var result = -1
    tryCatch {
        if (matchColor(color)) {
            result = Color.parseColor(color)
        }

    }
    return result
}

fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
    }
}


fun matchColor(color: String?): Boolean =
        color?.let {
            // Accepts only #RRGGBB or #AARRGGBB, so Color.parseColor never sees named colors or
            // short forms.
            it.matches("^#([0-9a-fA-F]{6})$".toRegex()) || it.matches("^#([0-9a-fA-F]{8})$".toRegex())
        } ?: false
