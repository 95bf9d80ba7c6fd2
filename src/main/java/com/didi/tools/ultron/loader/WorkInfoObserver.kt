/*
 * Bridges WorkManager LiveData updates to a suspended coroutine. Only the first WorkInfo in each
 * update is read: SUCCEEDED resumes with success, while FAILED or CANCELLED resumes with an
 * exception. Unfinished states leave the coroutine waiting for the next update.
 */
package com.didi.tools.ultron.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class WorkInfoObserver(
  private val continuation: Continuation<Result<Boolean>>,
  private val liveData: LiveData<MutableList<WorkInfo>>
) : Observer<MutableList<WorkInfo>> {
  override fun onChanged(workInfos: MutableList<WorkInfo>) {
    handleWorkInfos(workInfos)
  }

  fun handleWorkInfos(workInfos: MutableList<WorkInfo>) {
    val info = workInfos.firstOrNull()
    if (info != null) {

      if (info.state == WorkInfo.State.SUCCEEDED) {
        continuation.resume(Result.success(true))
      }
      if (info.state == WorkInfo.State.FAILED) {
        // The message comes from the "err" key of the output data. When that key is missing,
        // getString returns null and the text becomes "Download err null".
        val errMsg = info.outputData.getString("err")
        val ex = RuntimeException("Download err $errMsg")
        continuation.resumeWithException(ex)
      }
      if (info.state == WorkInfo.State.CANCELLED) {
        continuation.resumeWithException(RuntimeException("Download cancelled"))
      }

      // Removal follows resuming so every finished state, including CANCELLED, detaches; a
      // cancelled work resumes the continuation with an error.
      if (info.state.isFinished) {
        liveData.removeObserver(this@WorkInfoObserver)
      }
    } else {
      // An empty list means no work exists under that name, so the observer detaches and fails at
      // once.
      liveData.removeObserver(this@WorkInfoObserver)
      val ex = RuntimeException("Download err: can't find workInfo")
      continuation.resumeWithException(ex)
    }
  }
}
