/*
 * Turns a packed ARGB color int, or a color resource id resolved through a Context, into an
 * uppercase hex string, and returns an empty string on any failure.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * <pre>
 *     @description  : 颜色标识符的
 * </pre>
 */

/**
 * 颜色标识int转颜色16进制String
 * @return 16进制String
 */
fun Int.colorIntToHexString(): String =
    try {
        // Alpha comes first, so opaque red 0xFFFF0000 gives #FFFF0000.
        String.format(
            "#%02X%02X%02X%02X",
            Color.alpha(this),
            Color.red(this),
            Color.green(this),
            Color.blue(this)
        ).uppercase(Locale.getDefault())
    } catch (e: Throwable) {
        ""
    }

/**
 * 颜色标识resId转颜色16进制String
 * @param context Context
 * @return 16进制String
 */
fun Int.colorResToHexString(context: Context): String =
    try {
        // An unknown resource id makes getColor throw, which yields an empty string.
        ContextCompat.getColor(context, this).colorIntToHexString()
    } catch (e: Throwable) {
        ""
    }
