/*
 * Bridges a network request callback to the recorder's upload callback. A response goes to
 * onUploadSuccess and an error goes to onUploadFailed.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadCallback
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class UploadCallbackImpl(private val callback: UploadCallback?) : NetRequestCallback<UploadResponse> {

    override fun onReceiveResponse(requestId: String?, response: UploadResponse) = onUploadResult(requestId, response)

    /**
     * The request id and error details are dropped, and a null callback makes both outcomes
     * no-ops.
     */
    override fun onReceiveError(requestId: String?, errorResult: BaseNetResponse?) {
        callback?.onUploadFailed()
    }

    fun onUploadResult(requestId: String?, result: UploadResponse) {
        callback?.onUploadSuccess(result)
    }

}
