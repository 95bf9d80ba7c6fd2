/*
 * Sends main-thread work to one main-looper Handler, background work to a cached daemon thread
 * pool, and periodic work to a scheduled pool of two threads. All three are created lazily on
 * first use. The many aliases all end in post, postDelayed, removeCallbacks, execute or
 * scheduleAtFixedRate. Main-thread removal matches by Runnable identity, so the caller must keep
 * the exact instance it posted.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 线程调度：主线程 Handler、后台线程池和定时线程池。
 * 主线程任务按 Runnable 取消（removeCallbacks / cancel / removeTask 是同一件事）。
 */
object Schedulers {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val background: ExecutorService by lazy { Executors.newCachedThreadPool(factory("kf-bg")) }

    private val scheduler: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(2, factory("kf-schedule"))
    }

    private fun factory(prefix: String): ThreadFactory {
        val count = AtomicInteger()
        // Each factory has its own counter, so each pool names its threads kf-bg-1, kf-bg-2 and so
        // on; daemon threads do not keep the JVM alive.
        return ThreadFactory { r -> Thread(r, "$prefix-${count.incrementAndGet()}").apply { isDaemon = true } }
    }

    @JvmStatic
    fun getInstance(): Schedulers = this

    val instance: Schedulers
        @JvmName("instance") get() = this

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** 投递到主线程 */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable?) {
        // A null task is ignored; otherwise every pending post of that same instance is removed.
        if (task != null) mainHandler.removeCallbacks(task)
    }

    @JvmStatic
    fun cancel(task: Runnable?) = removeCallbacks(task)

    @JvmStatic
    fun scheduleDelayed(task: Runnable, delayMillis: Long) = postDelayed(task, delayMillis)

    @JvmStatic
    fun removeTask(task: Runnable?) = removeCallbacks(task)

    /** 已在主线程时立即执行，否则投递到主线程 */
    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        // On the main thread the task finishes before this returns; from any other thread it runs
        // later.
        if (isMainThread()) task.run() else mainHandler.post(task)
    }

    @JvmStatic
    fun runOnMain(task: Runnable) = runOnMainThread(task)

    /** 交给后台线程池执行 */
    @JvmStatic
    fun execute(task: Runnable) {
        background.execute(task)
    }

    @JvmStatic
    fun runInBackground(task: Runnable) = execute(task)

    @JvmStatic
    fun runOnBackground(task: Runnable) = execute(task)

    /**
     * Unlike execute, the returned Future holds any exception the task throws instead of letting
     * it reach the thread.
     */
    @JvmStatic
    fun submit(task: Runnable): Future<*> = background.submit(task)

    /** 固定频率的周期任务，返回的 Future 用于取消 */
    @JvmStatic
    fun schedulePeriodically(task: Runnable, initialDelayMillis: Long, periodMillis: Long): ScheduledFuture<*> =
        scheduler.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
}

/** 在主线程执行 */
fun runOnMain(block: () -> Unit) = Schedulers.runOnMainThread(Runnable(block))

/** 在后台线程执行 */
fun runOnBackground(block: () -> Unit) = Schedulers.execute(Runnable(block))
