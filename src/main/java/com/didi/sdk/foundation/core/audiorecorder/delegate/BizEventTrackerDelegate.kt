/*
 * Every method fetches the tracker and forwards the call only if a tracker exists. Upload results
 * arrive as the recording SDK's RecordResult and are turned into SimpleRecord first. This way the
 * app's tracker only ever sees the API type.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener

/**
 * Event tracking of the recording service, handed to the app's tracker fetched on every call; does
 * nothing while the app has none.
 */
class BizEventTrackerDelegate(
    private val _acquireTracker: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizEventTracker?
) {
    /**
     * setContext and attachContext do the same thing: both forward to the tracker's attachContext.
     */
    fun setContext(context: Context) {
        _acquireTracker()?.attachContext(context)
    }

    fun attachContext(context: Context) {
        _acquireTracker()?.attachContext(context)
    }

    fun setRecordConfig(recordConfig: AudioRecordConfig) {
        _acquireTracker()?.setRecordConfig(recordConfig)
    }

    fun onMicPermissionGranted(isGranted: Boolean) {
        _acquireTracker()?.onMicPermissionGranted(isGranted)
    }

    /**
     * The conversion runs only when a tracker exists, because ?. skips evaluating the argument
     * when the receiver is null.
     */
    fun onSuccess(recordResult: RecordResult) {
        _acquireTracker()?.onUploadSuccess(recordResult.toSimple())
    }

    fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
        _acquireTracker()?.onUploadFail(recordResult.toSimple(), errNo, throwable)
    }

    fun onLoginStateChanged(isLogin: Boolean) {
        _acquireTracker()?.onLoginStateChanged(isLogin)
    }

    fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        _acquireTracker()?.onOnlineStateChanged(isOnline, triggeredBySetOnline)
    }

    /**
     * Copies the seven fields in constructor order into a new SimpleRecord, so later reassignments
     * on the RecordResult do not reach it.
     */
    private fun RecordResult.toSimple() = AudioRecordUploadListener.SimpleRecord(
        recordId, state, filePath, startTime, endTime, orderId, fileSize
    )
}
