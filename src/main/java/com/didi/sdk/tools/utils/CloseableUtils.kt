/*
 * Closes a possibly null Closeable, ignoring any Throwable, and returns the receiver for chaining.
 */
package com.didi.sdk.tools.utils

import java.io.Closeable

/**
 * desc 可关闭对象辅助类
 */
fun Closeable?.closeQuietly(): Closeable? {
    this?.run {
        try {
            this.close()
        } catch (ignored: Throwable) {
            // 关闭异常直接忽略
        }
    }
    return this
}
