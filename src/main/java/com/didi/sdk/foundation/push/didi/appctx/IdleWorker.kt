/*
 * Runs a task once, either when the main looper first goes idle or after a backup delay (5000 ms
 * by default) if no idle moment comes first. Whichever path fires cancels the other. start arms
 * both paths and stop disarms them.
 */
package com.didi.sdk.foundation.push.didi.appctx

import android.os.Looper
import android.os.MessageQueue
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.HandlerUtils

class IdleWorker @JvmOverloads constructor(
    private val task: Task,
    private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS
) : MessageQueue.IdleHandler {

    companion object {
        // 备用方案：主线程迟迟没有空闲时，延迟到时后直接执行一次
        private const val BACKUP_EXECUTE_DELAY_TIME_MS = 5000L
    }

    interface Task {

        fun execute()
    }

    private var backUpRunnable: Runnable? = null

    fun start() {
        // Disarming any earlier run first keeps repeated start calls from queuing the task twice.
        stop()
        val runnable = Runnable {
            PushLogger.debug("PushConnService -> ", "IdleWorker backup execute")
            Looper.getMainLooper().queue.removeIdleHandler(this)
            task.execute()
        }
        HandlerUtils.postDelayed(runnable, backupDelayTimeMs)
        backUpRunnable = runnable

        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    fun stop() {
        backUpRunnable?.let {
            HandlerUtils.removeCallbacks(it)
        }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    override fun queueIdle(): Boolean {
        backUpRunnable?.let {
            HandlerUtils.removeCallbacks(it)
        }
        task.execute()
        // Returning false removes this handler after one run.
        return false
    }
}
