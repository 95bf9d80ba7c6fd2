package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 录音异常回调
 */

interface AudioRecordErrorListener {

    /**
     * 获取到录音异常回调
     * @param errCode 录音异常错误码
     */
    fun onError(errCode: Int)
}
