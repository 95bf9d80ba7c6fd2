/*
 * Streams PCM frames from a voice data source to DriverSpeechServer on an IO coroutine.
 * startSendData launches a single loop that first waits until the recorder is recording and a
 * source exists. The loop then fetches frames, sends each non-null one, and counts empty fetches,
 * rebuilding the source once the count passes its limit. onDestroyTask stops the source and
 * cancels the scope, after which a new launch no longer runs.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.audiorecorder.AudioRecordManager as AudioRecorder
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.xiaoju.didispeech.client.DriverSpeechServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class PcmSendTask {

    private var mVoiceDataSrc: IVoiceDataSource? = null
    /**
     * Counts empty fetches since the source was last started. It is not reset when a frame
     * arrives, so empty fetches accumulate across successful ones.
     */
    private var mRetryCount = 0
    private val MAX_RETRY_COUNT = 100
    /**
     * The scope that owns the send loop. It is cancelled only in onDestroyTask.
     */
    private val mCoroutineScope = CoroutineScope(Dispatchers.IO)
    private var mSendJob: Job? = null

    /**
     * 开启pcm数据发送
     */
    @Synchronized
    fun startSendData() {
        // A non-null source or an active send job means a send loop is already running, so repeated
        // calls do not launch a second one.
        if (mVoiceDataSrc != null || mSendJob?.isActive == true) {
            return
        }
        AppLogger.getInstance().log(VoiceAssistantHelper.TAG, "PcmSendTask -> startSendData")
        mSendJob = mCoroutineScope.launch {
            startDataSrc()
            while (isActive) {
                // Calling stopDataSrc from outside nulls the source, which ends the loop here.
                if (mVoiceDataSrc == null) {
                    break
                }
                val frame = mVoiceDataSrc?.fetchPcm16kVoiceFrame()
                if (frame != null) {
                    try {
                        DriverSpeechServer.getInstance(AppContextProvider.getInstance().getAppContext())
                            .sendPcmData(frame, frame.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    //重复100次，如果一直拿不到数据，那么就可能出现问题了，重新请求录音数据
                    if (mRetryCount < MAX_RETRY_COUNT) {
                        mRetryCount++
                    } else {
                        startDataSrc()
                    }
                }
            }
            stopDataSrc()
        }
    }

    /**
     * 等待录音开始后创建并启动pcm数据源
     */
    private fun startDataSrc() {
        AppLogger.getInstance().log(VoiceAssistantHelper.TAG, "PcmSendTask -> startDataSrc")
        stopDataSrc()
        // Polls with no delay until the recorder is recording and a source has been created, or
        // until the scope is cancelled.
        while (mCoroutineScope.isActive) {
            if (mVoiceDataSrc != null) {
                break
            }
            if (!AudioRecorder.getInstance().isRecording) {
                continue
            }
            // createAudioSource may return null, in which case polling continues.
            mVoiceDataSrc = VoiceAssistantHelper.createAudioSource()
        }
        // If the scope was cancelled before a source existed, this does nothing, and the send
        // loop's isActive check then ends the loop.
        mVoiceDataSrc?.start()
        mRetryCount = 0
    }

    /**
     * 停止pcm数据源
     */
    fun stopDataSrc() {
        AppLogger.getInstance().log(VoiceAssistantHelper.TAG, "PcmSendTask -> stopDataSrc")
        mVoiceDataSrc?.stop()
        mVoiceDataSrc = null
    }

    /**
     * 外部销毁回收
     */
    fun onDestroyTask() {
        AppLogger.getInstance().log(VoiceAssistantHelper.TAG, "PcmSendTask -> onDestroyTask")
        stopDataSrc()
        // Cancellation stops the send job at its next isActive check. The loop's final stopDataSrc
        // then runs on an already-null source.
        mCoroutineScope.cancel()
    }

}
