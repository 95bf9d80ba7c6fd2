/*
 * Applies a style resource's text appearance to any TextView in one call.
 */
package com.kf.universal.pay.onecar.view.kf

import android.widget.TextView
import androidx.annotation.StyleRes

fun TextView.setTextStyle(@StyleRes resId: Int) {
    setTextAppearance(resId)
}
