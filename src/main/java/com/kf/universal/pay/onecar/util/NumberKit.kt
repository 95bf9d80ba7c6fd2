/*
 * Converts dp and sp values to pixels from the system display metrics, and turns digit strings
 * into strings where each digit is lowered by one, keeping an optional fractional part.
 */
@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

fun <T : Number> T.dpToPx(): Int = dpToPxFloat().toInt()

/**
 * Read once on first use from system resources, so a later change in display density is not picked
 * up.
 */
val density by lazy { Resources.getSystem().displayMetrics.density }

fun <T : Number> T.dpToPxFloat(): Float = when (this) {
    // Adding 0.5 before toInt rounds positive results, e.g. 10 at density 2.75 gives 27.5 + 0.5 =
    // 28.
    0 -> 0f
    else -> toFloat() * density + 0.5f
}


//-------------------------sp to px-----------------------------

val scale by lazy { Resources.getSystem().displayMetrics.scaledDensity }

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Number> T.spToPx(): Int = (toFloat() * scale + 0.5f).toInt()



/**
 * 数字字符串逐位转换，整数部分为空时抛出 [NumberFormatException]
 */
@Throws(NumberFormatException::class)
fun formatNumber(numStr: String): String {
    val splits = numStr.split(".")
    // For example "123.45" gives "012" here and "34" for the fraction, so the result is "012.34".
    val mainPart = transformDigits(splits[0])

    if (mainPart.isNullOrBlank()) {
        // Thrown when the integer part is empty or starts with a non-digit.
        throw NumberFormatException()
    }
    //小数部分有时不存在
    val subStr = if (splits.size > 1) transformDigits(splits[1]) else ""

    return if (!subStr.isNullOrBlank()) {
        mainPart + "." + subStr
    } else {
        mainPart
    }
}

/**
 * 逐位将数字减一（0 变为 9），遇到非数字字符时返回已转换的部分
 */
private fun transformDigits(groupStr: String?): String {
    var newStr = ""
    if (groupStr != null && !groupStr.isNullOrBlank())
        try {
            for (index in groupStr.indices) {
                // A non-digit throws, the catch ends the loop and the digits already converted are
                // kept, so "12a3" gives "01".
                val sub = groupStr.subSequence(index, index + 1).toString().toInt()
                // Lowers each digit by one and wraps 0 to 9.
                val newNum = (sub + 9) % 10
                newStr += newNum
            }
        } catch (e: NumberFormatException) {
        }
    return newStr
}
