package com.kf.universal.pay.onecar.util

import android.content.res.Resources

fun <T: Number> T.dpToPx(): Int = dpToPxFloat().toInt()

inline fun <reified T: Number> T.spToPx(): Int = (this.toFloat() * scale + 0.5f).toInt()

/**
 * Adds 0.5 before truncation so the result rounds to nearest; zero skips this and stays exactly 0.
 * Equality against Int 0 only, so 0.0 still gets 0.5.
 */
fun <T: Number> T.dpToPxFloat(): Float = if (this == 0) 0f else this.toFloat() * density + 0.5f

val density: Float by lazy { Resources.getSystem().displayMetrics.density }

val scale: Float by lazy { Resources.getSystem().displayMetrics.scaledDensity }


/**
Splits the number string at "." and converts the integer part and the fractional part separately
with getInitNumGroupStr, where every digit d becomes (d + 9) % 10.
For example, "591.23" becomes "480.12".
The fractional part is only appended when its result is not blank.
Throws NumberFormatException when the integer part gives a blank result.
 * */
fun getInitScrollNumStr(numStr: String) : String {
    return numStr.split(".").let {
        val dp2 = getInitNumGroupStr(it[0])
        // 数据异常时抛出异常
        if (dp2.isBlank()) throw NumberFormatException()
        var dp3: CharSequence = ""
        if (it.size > 1) {
            // Only the first fractional group is used; any text after a second "." is dropped.
            dp3 = getInitNumGroupStr(it[1])
        }
        if (dp3.isNotBlank()) {
            "$dp2.$dp3"
        } else {
            dp2
        }
    }
}
private fun getInitNumGroupStr(groupStr: String?): String {
    if (groupStr.isNullOrBlank()) return ""
    var dp2 = ""
    // 遇到非数字字符时停止转换，返回已转换的部分
    try {
        for (i in groupStr.indices) {
            // Each digit d becomes (d + 9) % 10, so 0 wraps to 9; "105" gives "094". A non-digit
            // character ends the loop, keeping only the digits before it.
            dp2 += ((groupStr.subSequence(i, i + 1).toString().toInt() + 9).rem(10))
        }
    } catch (_: NumberFormatException) {

    }
    return dp2
}
