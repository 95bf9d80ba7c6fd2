/*
 * Runs periodic batch bundle requests and downloads what each response returns. backToForeground
 * and startPollingBatchFetch both start a Timer through polling. On each tick, the config flag is
 * checked before fetchBatchBundles runs. fetchBatchBundles sends pending bundles in groups to the
 * repository and hands each successful list to downloadBundle. All state lives in this singleton
 * object: the last fetch time, the current timer, and the first-foreground flag.
 */
package com.draberio.bundle.manager.core

import android.os.SystemClock
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.BundleManager
import com.draberio.bundle.manager.repo.BundleRepository
import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BatchBundleDetail
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.util.ApolloConfig
import com.draberio.bundle.manager.utils.BundleLog
import com.draberio.bundle.manager.utils.BundleMapper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * 批量请求
 * 说明：1. isAllowBundleManagerInit 控制是否执行轮询请求。
 *      2. pollingInterval 控制轮询间隔。
 *      3. 最小请求时间间隔 minFetchInterval
 */
internal object BatchProcessor {

    /**
     * Uptime of the latest fetch, in milliseconds. backToForeground compares it against
     * minFetchInterval.
     */
    private var lastBatchFetchTime = 0L
    private var timer: Timer? = null
    /**
     * The first foreground event after launch flips this to false and is ignored, so only later
     * returns from background trigger polling.
     */
    private var isFirstToForeground: Boolean = true

     fun backToForeground() {
        //首次启动应用的前台事件，不需要处理
        if (isFirstToForeground) {
            isFirstToForeground = false
            BundleLog.logger.d("首次启动应用前台，不处理")
            return
        }

        val curTime = SystemClock.uptimeMillis()
        var delay = 0L
        val granularity = ApolloConfig.minFetchInterval
        // Example: with minFetchInterval at 60000, a last fetch at uptime 100000 and a current
        // time of 130000 give a gap of 30000. That is not greater than 60000, so the first tick
        // waits a full pollingInterval.
        if (curTime - lastBatchFetchTime > granularity) {
            BundleLog.logger.d("后台切前台，批量请求开始执行")
            startPollingBatchFetch()
        } else {
            BundleLog.logger.d("后台切前台，批量请求距上次请求时间小于间隔时间")
            delay = ApolloConfig.pollingInterval
            BundleLog.logger.d("后台切前台，批量请求 $delay ms 后开始轮询")
            startPollingBatchFetch(delay)
        }
    }

    /**
     * With the default delay of 0, the first tick runs right away. The config flag is read on
     * every tick, so turning it off pauses fetching without stopping the timer.
     */
    fun startPollingBatchFetch(delay: Long = 0) {
        polling(delay = delay) {
            if (ApolloConfig.isAllowBundleManagerInit()) {
                BundleLog.logger.d("BundleManager的批量接口开始请求。。")
                fetchBatchBundles()
            } else {
                BundleLog.logger.d("BundleManager的批量轮询关闭。。")
            }
        }
    }

    fun stopPolling() {
        timer?.let {
            BundleLog.logger.i("batch bundle stop polling..")
            it.cancel()
            timer = null
        }
    }

    /**
     * The first run comes after delay, then repeats every pollingInterval as read at scheduling
     * time. The new Timer is stored so stopPolling can cancel it.
     */
    private fun polling(delay: Long, action: () -> Unit) {
        val interval = ApolloConfig.pollingInterval
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    BundleLog.logger.i("batch bundle start polling..")
                    action()
                }
            }, delay, interval)
        }
    }

    private fun fetchBatchBundles() {

        // The time is recorded before the request starts, so a failed request still counts toward
        // minFetchInterval.
        lastBatchFetchTime = SystemClock.uptimeMillis()

        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {

            // Groups of at most five per request. For example, 12 pending bundles are sent as
            // three requests of 5, 5 and 2.
            val bundles = BundleEventTracker.pendingBundles().chunked(5)
            bundles.forEach {
                val response = BundleRepository().requestBatchBundle(it)

                BundleLog.logger.d("batch 接口response = $response")
                if (response != null) {
                    val code = response.code
                    if (code == 0) {
                        val batchBundle: BatchBundle? = response.data
                        batchBundle?.let {
                            val bundleList = it.list
                            bundleList?.let {
                                downloadBundle(it)
                            }
                        }
                    } else {
                        // A nonzero code or a null response ends the coroutine, so later chunks
                        // are not requested on this tick.
                        return@launch
                    }
                } else {
                    return@launch
                }
            }

        }
    }

    /**
     * Queues a download for each detail's recommend bundle and for every entry in its
     * localBundleList. Entries that are null or empty are only logged.
     */
    suspend fun downloadBundle(bundleList: List<BatchBundleDetail>) {

        val taskList = mutableListOf<Deferred<BundleDownloadResult>>()

        bundleList.forEach { bundleDetail ->

            bundleDetail.recommend?.let {
                taskList.add(download(it))
            } ?: let {
                BundleLog.logger.d("downloadBundle, recommend 是空")
            }

            if (!bundleDetail.localBundleList.isNullOrEmpty()) {
                bundleDetail.localBundleList.forEach {
                    taskList.add(download(it))
                }
            } else {
                BundleLog.logger.d("downloadBundle, localBundleList 是空")
            }
        }
        // If any download fails, awaitAll throws and flush is not reached.
        taskList.awaitAll()
        BundleEventTracker.flush()
    }

    /**
     * Maps the bundle info to a download model and starts the download with the manager's context.
     */
    private fun download(bundleInfo: BundleInfo): Deferred<BundleDownloadResult> {
        return BundleDownloadManager.download(
            BundleManager.instance.context,
            BundleMapper.transToDownloadModel(bundleInfo)
        )
    }

}
