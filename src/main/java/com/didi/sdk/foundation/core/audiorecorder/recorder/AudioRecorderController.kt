/*
 * Wraps the recording engine for the recording service. prepareRecorder binds the engine to the
 * recording context and routes its four kinds of callbacks to the listener dispatcher from
 * AudioRecordBizHolder. resetRecorder, startRecord and the pass-through controls then act on the
 * engine obtained from AudioRecordManagerProvider. The only state of its own records whether the
 * TTS feed has been set up, so a repeated preparation rebinds the engine but sets up that feed
 * once.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.ace.AudioRecordAceHelper
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker

/**
 * Drives the recording engine (the recording SDK's AudioRecordManager) for the recording service.
 * The engine's state, error, duration and upload callbacks go to the listener dispatcher, which
 * sets the flags and tells the registered listeners. The engine reads its settings from the
 * recording context registered under [MixingAudioRecorder.MIXING_NAME].
 */
internal class AudioRecorderController(
    private val _permissionChecker: MicPermissionChecker,
    private val _passportManager: BizPassportManagerDelegate,
    private val _onlineStateManager: BizOnlineStateManagerDelegate,
    private val _orderServingManager: BizOrderServingManagerDelegate,
    private val _ttsService: BizTtsServiceDelegate
) {
    /**
     * Evaluated on every access: each use calls AudioRecordManagerProvider() again rather than
     * holding a reference in this class.
     */
    private val manager: AudioRecordManager
        get() = AudioRecordManagerProvider()

    /**
     * Only prepareRecorder touches it, so the TTS service is not used before the first
     * preparation.
     */
    private val aceHelper by lazy { AudioRecordAceHelper(_ttsService) }

    /**
     * Becomes true after the first doInit, so doInit runs at most once per controller.
     */
    private var prepared = false

    /**
     * Binds the engine to the app's recording context and the dispatcher, and starts feeding TTS
     * audio to the engine. Running it again only rebinds.
     */
    fun prepareRecorder() {
        val dispatcher = AudioRecordBizHolder.getListenerDispatcher()
        // init runs on every call, before the listeners are set, with the name of the context the
        // engine reads its settings from.
        manager.init(AudioRecordBizHolder.getAppContext(), MixingAudioRecorder.MIXING_NAME)
        manager.setRecordListener(dispatcher)
        manager.setOnErrorListener(dispatcher)
        manager.setDurationChangedListener(dispatcher)
        manager.setUploadListener(dispatcher)
        if (!prepared) {
            aceHelper.doInit()
            prepared = true
        }
    }

    /**
     * Drops a recording left from before: it is ended without upload.
     */
    fun resetRecorder() {
        // Any state other than STATE_IDLE counts as a leftover; an idle engine is left as it is,
        // with nothing logged.
        if (manager.state != AudioRecordManager.STATE_IDLE) {
            AudioRecordBizHolder.getLogger().log("AudioRecorderController -> 重置录音器，丢弃未结束的录音")
            manager.cancelRecord()
        }
    }

    /**
     * Starts recording for at most [durationInMillis] (0: the configured max duration); the order
     * being served is remembered as the order of this recording.
     */
    fun startRecord(durationInMillis: Long) {
        // With no order being served, the cache keeps whatever order it held before.
        _orderServingManager.getServingOrder()?.let { AudioRecordBizHolder.updateLatestRecordOrderCache(it) }
        AudioRecordBizHolder.getLogger().log("AudioRecorderController -> 开始录音：duration = $durationInMillis, " +
                "login = ${_passportManager.isLogin()}, online = ${_onlineStateManager.isOnline()}")
        _permissionChecker.dismissTipsDialog()
        manager.startRecord(durationInMillis)
    }

    fun pause() = manager.pauseRecord()

    fun resume() = manager.resumeRecord()

    fun stop() = manager.stopRecord()

    fun cancel() = manager.cancelRecord()

    fun isRecording(): Boolean = manager.isRecording

    fun isPaused(): Boolean = manager.isPaused

    fun sliceAudioFile() = manager.sliceAudioFile()

    fun resumeUploadTasks() = manager.resumeUploadTasks()
}
