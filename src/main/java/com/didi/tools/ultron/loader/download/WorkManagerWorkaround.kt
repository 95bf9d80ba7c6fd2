/*
 * Downloads files through a fallback path when the device is connected but the system has not
 * marked the network validated. Network changes arrive through onStateChanged, where a HEAD
 * request to networkCheckUrl rechecks reachability. The first successful recheck starts one
 * long-running consumer that drains pendingTaskQueue on the IO dispatcher. Failed downloads
 * collect in failedTasks and are retried when a later connected state passes the recheck. init
 * sets the URL and registers the listener, so updates only arrive after it runs.
 */
package com.didi.tools.ultron.loader.download

import android.content.Context
import android.os.Build
import androidx.work.WorkManager
import com.logging.core.api.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Collections

object WorkManagerWorkaround : NetworkStateTracker.StateListener<NetworkStateTracker.NetworkState?> {

    private lateinit var networkCheckUrl: String
    private lateinit var workManager: WorkManager
    private var useWorkaround = false

    /**
     * Unbounded, so send in downloadIfNeed never suspends; tasks wait here until the fallback
     * consumer starts.
     */
    private val pendingTaskQueue = Channel<FileDownloader.TaskInfo>(Channel.UNLIMITED)
    private val failedTasks: MutableList<FileDownloader.TaskInfo> =
        Collections.synchronizedList(mutableListOf())
    private val TAG = LogHelper.createTag("WorkManagerWorkaround")

    internal fun init(context: Context, workManager: WorkManager, networkCheckUrl: String) {
        this.workManager = workManager
        this.networkCheckUrl = networkCheckUrl
        try {
            // A registration failure is swallowed, leaving no state updates, so queued tasks are
            // never drained and failures never retried.
            NetworkStateTracker(context).addListener(this)
        } catch (e: Exception) {
            //failed to register network tracker
        }
    }

    private fun startWorkaroundDownload() = GlobalScope.launch {
        LogHelper.getLogger().info(TAG, "Start workaround download")
        // Runs for the life of the process, downloading one task at a time; failures are parked in
        // failedTasks.
        while (true) {
            val taskInfo = pendingTaskQueue.receive()
            withContext(Dispatchers.IO) {
                FileDownloader.download(taskInfo)
                    .onFailure { failedTasks.add(taskInfo) }
            }
        }
    }

    private fun retryFailedTasks() = GlobalScope.launch {
        LogHelper.getLogger().info(TAG, "Retry failed tasks")
        // Snapshot then clear, so tasks that fail again during this pass are re-added for the next
        // retry instead of being iterated now.
        val copy = ArrayList(failedTasks)
        failedTasks.clear()
        for (taskInfo in copy) {
            withContext(Dispatchers.IO) {
                FileDownloader.download(taskInfo)
                    .onFailure { failedTasks.add(taskInfo) }
            }
        }
    }

    fun downloadIfNeed(tasks: List<FileDownloader.TaskInfo>) = GlobalScope.launch {
        tasks.forEach { pendingTaskQueue.send(it) }
    }

    override fun onStateChanged(state: NetworkStateTracker.NetworkState?) {
        if (state == null) {
            return
        }
        GlobalScope.launch {
            //已连接但系统未标记为已验证
            if (state.isConnected() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !state.isValidated()) {
                //检测网络是否有效
                if (recheckNetworkValidated() && !useWorkaround) {
                    // Set before launching, so later validated states do not start a second
                    // consumer.
                    useWorkaround = true
                    startWorkaroundDownload()
                }
            }

            if (!state.isConnected()) {
                return@launch
            }
            if (failedTasks.isEmpty()) {
                return@launch
            }
            if (recheckNetworkValidated()) {
                retryFailedTasks()
            }
        }
    }

    private suspend fun recheckNetworkValidated() = withContext(Dispatchers.IO) {
        try {
            val url = URL(networkCheckUrl)
            (url.openConnection() as HttpURLConnection).let { urlConnection ->
                urlConnection.connectTimeout = 15000
                urlConnection.readTimeout = 15000
                urlConnection.requestMethod = "HEAD"
                // Completing connect() without an exception counts as validated; the response code
                // is never read, and a timeout counts as not validated.
                urlConnection.connect()
            }
            LogHelper.getLogger().info(TAG, "Recheck network state validated=true")
            return@withContext true
        } catch (e: Exception) {
            LogHelper.getLogger().info(TAG, "Recheck network state validated=false")
            return@withContext false
        }
    }
}
