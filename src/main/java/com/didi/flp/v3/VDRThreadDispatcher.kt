/*
 * Lazily builds three named work-thread dispatchers, each on first access. Each reuses a
 * dispatcher already registered under its name or creates one, then attaches an exception handler
 * that logs each caught error and its stack trace under a per-thread tag. Lookup and creation
 * happen together while holding the manager's write lock. The accessor functions return the FLP or
 * VDR dispatcher, and two of them return the same FLP instance.
 */
package com.didi.flp.v3

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import logging.TagLogger

val flpWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    val dispatcher = try {
        // A dispatcher found under this name but not of type DLocationThreadDispatcher turns null
        // through the safe cast, so a new one is created instead. The hard cast on creation throws
        // if the manager returns another type.
        DLocationThreadDispatcherManager.getDispatcher("FLP_V3") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("FLP_V3") as DLocationThreadDispatcher
    } finally {
        // The lock is released in finally, so a thrown cast cannot leave it held.
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    dispatcher.setExceptionHandler { _, e ->
        LogHelper.logError(e)
        TagLogger.log("flp_v3_work_thread", Log.getStackTraceString(e))
    }
    dispatcher
}

/**
 * The dispatcher is registered as "VDR", but its errors are logged under the eskf tag.
 */
val eskfWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    val dispatcher = try {
        DLocationThreadDispatcherManager.getDispatcher("VDR") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("VDR") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    dispatcher.setExceptionHandler { _, e ->
        LogHelper.logError(e)
        TagLogger.log("eskf_work_thread", Log.getStackTraceString(e))
    }
    dispatcher
}

/**
 * It is registered and logged under the same "DownEph" name.
 */
val downWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    val dispatcher = try {
        DLocationThreadDispatcherManager.getDispatcher("DownEph") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("DownEph") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    dispatcher.setExceptionHandler { _, e ->
        LogHelper.logError(e)
        TagLogger.log("DownEph", Log.getStackTraceString(e))
    }
    dispatcher
}

fun getWorkThreadDispatcher(): IThreadDispatcher = flpWorkThreadDispatcher

fun getVDRDispatcher(): IThreadDispatcher = eskfWorkThreadDispatcher

// Sensor samples feed the same native engine as the fixes, so they share the FLP work thread.
fun getDefaultWorkThreadDispatcher(): IThreadDispatcher = flpWorkThreadDispatcher
