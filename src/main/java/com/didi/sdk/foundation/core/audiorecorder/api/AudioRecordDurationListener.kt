package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 录音时长变更回调
 */

interface AudioRecordDurationListener {

    /**
     * 录音时长变化
     * @param duration 录音时长
     */
    fun onDurationUpdate(duration: Int)
}
