/*
 * Takes the default zone's offset at this instant in milliseconds and divides by 60000;
 * getOffsetText returns the same string.
 */
package com.didi.sdk.tools.utils

import java.util.TimeZone

/**
 * 时区偏移：当前默认时区相对 UTC 的分钟数（含夏令时），以整数字符串返回，如 UTC+8 为 "480"。
 */
object TimeZoneUtils {

    @JvmStatic
    fun getUtcOffsetString(): String =
        (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000).toString()

    @JvmStatic
    fun getOffsetText(): String = getUtcOffsetString()
}
