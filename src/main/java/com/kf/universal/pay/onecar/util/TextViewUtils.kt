package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * Unlike notNullOrBlankToVisible, blank input keeps the old text and visibility unchanged; returns
 * whether text was set.
 */
fun TextView?.setNotNullOrBlank(str: CharSequence?): Boolean {
    if (this == null) {
        return false
    }
    if (str.isNullOrBlank()) {
        return false
    }
    this.text = str
    return true
}

/**
 * Shows the view with [str], or hides it (GONE) when [str] is blank.
 * If [predicate] returns true it has handled the text itself.
 */
fun TextView?.notNullOrBlankToVisible(
        str: CharSequence?,
        predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null
): Boolean {
    if (this == null) {
        return false
    }
    if (str.isNullOrBlank()) {
        visibility = View.GONE
        return false
    }
    // A predicate returning false falls back to setting the plain text.
    if (predicate == null || !predicate(this, str)) {
        this.text = str
    }
    // Visible even when the predicate set the text itself.
    visibility = View.VISIBLE
    return true
}

fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    this ?: return
    this.text = if (str.isNullOrBlank()) def else str
}

/**
 * INVISIBLE keeps the layout space, unlike GONE; the old text stays when blank.
 */
fun TextView?.visibleOrInvisible(str: CharSequence?) {
    this ?: return
    if (str.isNullOrBlank()) {
        visibility = View.INVISIBLE
    } else {
        this.text = str
        visibility = View.VISIBLE
    }
}
