/*
 * Gathers crash and memory figures for the app. init() wraps the default uncaught-exception
 * handler once. createCrashMessage assembles device, memory and stack-trace lines, and small
 * helpers read ActivityManager and Debug memory data. Each part degrades to zero or drops its line
 * when its source is unavailable.
 */
package com.peltelin.driver.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.util.Log
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger

/**
 * Crash and memory report of the app: the memory figures of the device and this process, and the
 * message logged for an uncaught exception.
 */
object CrashReport {

    private const val TAG = "CrashReport"

    @Volatile
    private var installed = false

    /**
     * Logs every uncaught exception with [createCrashMessage] before handing it on to the handler
     * that was set before; installed once.
     */
    @JvmStatic
    @Synchronized
    fun init() {
        // installed plus @Synchronized means repeated or concurrent calls wrap the handler only
        // once.
        if (installed) {
            return
        }
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The new handler logs the crash first and then passes it to whichever handler was
        // installed before.
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            runCatching {
                // runCatching keeps a failure while building or logging the message from stopping
                // the hand-off below.
                AppLogger.getInstance().error(TAG, createCrashMessage(AppContextProvider.getInstance().appContext, ex))
            }
            // If no earlier handler was set, handling ends after the log line.
            previous?.uncaughtException(thread, ex)
        }
    }

    /** The crash report: device, memory figures and the stack trace. */
    @JvmStatic
    fun createCrashMessage(context: Context?, ex: Throwable?): String {
        val sb = StringBuilder()
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
            .append(", sdk ").append(Build.VERSION.SDK_INT).append('\n')
        val info = memoryInfo(context)
        if (info != null) {
            // Integer division truncates to whole MB; 3221225472 bytes of availMem prints as 3072
            // MB.
            sb.append("avail_mem: ").append(info.availMem / 1024 / 1024).append(" MB, total_mem: ")
                .append(info.totalMem / 1024 / 1024).append(" MB, low_memory: ").append(info.lowMemory).append('\n')
        }
        // The consume_mem line is always written. It reads 0 when the PSS reading fails.
        sb.append("consume_mem: ").append(consumeMemory()).append(" KB\n")
        if (ex != null) {
            sb.append(Log.getStackTraceString(ex))
        }
        return sb.toString()
    }

    /** The memory this process uses (total PSS), in KB. */
    @JvmStatic
    fun consumeMemory(): Long = runCatching {
        val info = Debug.MemoryInfo()
        Debug.getMemoryInfo(info)
        info.totalPss.toLong()
    }.getOrDefault(0L)

    /** The device's available memory, in bytes; 0 without an app context. */
    @JvmStatic
    fun availMemory(): Long = memoryInfo(AppContextProvider.getInstance().appContext)?.availMem ?: 0L

    /** The device's total memory, in bytes; 0 without an app context. */
    @JvmStatic
    fun totalMemory(): Long = memoryInfo(AppContextProvider.getInstance().appContext)?.totalMem ?: 0L

    private fun memoryInfo(context: Context?): ActivityManager.MemoryInfo? {
        // A null context, or no ActivityManager, yields null, and the caller then drops its memory
        // line.
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
    }
}
