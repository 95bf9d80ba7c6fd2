/*
 * Lazily sets up the shared "Log" and "Ordinary" dispatchers, reusing one already held by the
 * manager singleton or creating it, and routes uncaught task exceptions to LogHelper.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import kotlin.concurrent.withLock

//日志下发线程池管理者
val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    val manager = DLocationThreadDispatcherManager.instance
    // 复用已有的调度器，没有则新建
    manager.lock.writeLock().withLock {
        manager.getDispatcher("Log") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("Log") as DLocationThreadDispatcher
    }.apply {
        // This runs after the lock is released, on both reused and new dispatchers.
        setExceptionHandler { _, e ->
            LogHelper.instance.logException(e)
        }
    }
}

//sdk常见类型工作线程池管理者
val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    val manager = DLocationThreadDispatcherManager.instance
    // 复用已有的调度器，没有则新建
    manager.lock.writeLock().withLock {
        manager.getDispatcher("Ordinary") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("Ordinary") as DLocationThreadDispatcher
    }.apply {
        setExceptionHandler { _, e ->
            LogHelper.instance.logException(e)
        }
    }
}
