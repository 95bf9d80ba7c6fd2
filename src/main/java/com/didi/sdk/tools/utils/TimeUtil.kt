/*
 * now() reads the clock field on every call, so a replacement clock takes effect on the next call.
 */
package com.didi.sdk.tools.utils

/**
 * 时间工具；[clock] 可在测试中替换。
 */
object TimeUtil {

    /** 毫秒时钟 */
    fun interface Clock {
        fun now(): Long
    }

    @JvmField
    var clock: Clock = Clock { System.currentTimeMillis() }

    /** 当前时间（毫秒） */
    @JvmStatic
    fun now(): Long = clock.now()
}
