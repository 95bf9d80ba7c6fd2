/*
 * Rebuilds a FileDownloader.TaskInfo from the Data written by inputOf and runs the download
 * synchronously on WorkManager's background thread. The download's success or failure becomes the
 * job's Result.
 */
package com.didi.tools.ultron.loader.download

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * WorkManager job downloading one library archive; a failure puts its message under "err" in the
 * output data (read by WorkInfoObserver).
 */
class DownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // An absent url or destination fails at once without downloading, while an absent name
        // becomes an empty string.
        val task = FileDownloader.TaskInfo(
            inputData.getString(KEY_NAME) ?: "",
            inputData.getString(KEY_URL) ?: return fail("no url"),
            inputData.getString(KEY_DEST) ?: return fail("no destination"))
        return FileDownloader.download(task).fold(
            onSuccess = { Result.success() },
            onFailure = { fail(it.message ?: it.toString()) })
    }

    /**
     * Result.failure ends the job without retrying.
     */
    private fun fail(msg: String) = Result.failure(Data.Builder().putString("err", msg).build())

    companion object {
        const val KEY_NAME = "name"
        const val KEY_URL = "url"
        const val KEY_DEST = "dest"

        fun inputOf(task: FileDownloader.TaskInfo): Data = Data.Builder()
            .putString(KEY_NAME, task.key)
            .putString(KEY_URL, task.url)
            .putString(KEY_DEST, task.destPath)
            .build()
    }
}
