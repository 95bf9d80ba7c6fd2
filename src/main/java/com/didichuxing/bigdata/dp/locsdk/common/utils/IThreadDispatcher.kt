/*
 * Gives a lazy main-looper Handler, dsl, which runs a block on the dispatcher at once and returns
 * it, and runDsl, which posts the block.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

//主线程
val mainThread: Handler by lazy {
    Handler(Looper.getMainLooper())
}

/**
 * dsl 配置
 */
inline fun IThreadDispatcher.dsl(crossinline block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    this.block()
    return this
}

inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    this.post {
        this.block()
    }
}
