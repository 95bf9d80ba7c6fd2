/*
 * Two upload overloads share one path. The AudioUploadCallback form wraps its callback into an
 * UploadCallback and calls the other overload, so the missing-uploader check exists only once.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader

/**
 * Uploads record files through the app's uploader, fetched on every call; without one the upload
 * fails at once through the callback.
 */
class BizAudioUploaderDelegate(
    private val _acquireUploader: () -> BizAudioUploader?
) {
    fun upload(path: String, params: Map<String, Any>, callback: BizAudioUploader.UploadCallback) {
        val uploader = _acquireUploader()
        // With no uploader, onError fires synchronously on the caller's thread before upload
        // returns.
        if (uploader == null) {
            callback.onError()
            return
        }
        uploader.upload(path, params, callback)
    }

    fun upload(path: String, params: Map<String, Any>, callback: BizAudioUploader.AudioUploadCallback) {
        upload(path, params, object : BizAudioUploader.UploadCallback {
            override fun onSuccess(response: BizAudioUploader.UploadResponse) = callback.onSuccess(response)

            // onError maps to onFailure; a failure carries no response or detail through either
            // callback.
            override fun onError() = callback.onFailure()
        })
    }
}
