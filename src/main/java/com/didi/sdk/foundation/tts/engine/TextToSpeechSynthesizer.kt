/*
 * Wraps a single speech synthesizer that is configured once at construction and plays text for
 * numbered tasks. play sends text to domain synthesis when it contains a keyword from string
 * resources, and to normal synthesis otherwise. When the engine reports the busy code, it cancels
 * everything and retries once. The stored task callback is copied into each task's SpeechCallback
 * at synthesis time, so it must be set before play for that task to report to it. cancel acts only
 * on the last played id or on negative ids.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import android.media.AudioManager
import com.didi.sdk.foundation.tts.R
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils
import kp.Logger
import kp.TtsCallback

/**
 * Desc:TTS引擎代理类
 *
 */
class TextToSpeechSynthesizer(private val context: Context) {
    /**
     * 合成服务
     */
    private val speechSynthesizer: SpeechSynthesizer = SpeechSynthesizer.newInstance(
        1,
        context,
        SpeechCallback(-1, null, null)
    ).apply {
        // Parameters are applied once, while the instance is built; the construction-time callback
        // has task id -1 and no listener or task callback.
        setParam("vol", "115")
        setParam("spd", "125")
        // Both model assets are read into strings each time an instance is constructed.
        setParam(
            "/tts/speech_chn_didi",
            Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE)
        )
        setParam(
            "/tts/text_hts_didi.dat",
            Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE)
        )
        setParam("param_stream_type", AudioManager.STREAM_MUSIC)
    }

    /**
     * Lazy, so the resource is first read on the first synthesized task.
     */
    private val domainKeyWords: String by lazy {
        context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

    private var taskCallback: TtsCallback? = null

    /**
     * Updated on every play, even when synthesis fails; cancel compares against it.
     */
    private var currentTaskId = -1

    /**
     * 播放语音任务
     */
    fun play(words: String, taskId: Int, listener: MapController.Listener? = null): Boolean {
        return playWithRetry(words, taskId, listener, true)
    }

    /**
     * Recursion is bounded: the retry call passes needRetry false.
     */
    private fun playWithRetry(words: String, taskId: Int, listener: MapController.Listener?, needRetry: Boolean = false): Boolean {
        currentTaskId = taskId
        when (val code = synthesizeTask(words, taskId, listener)) {
            0 -> {
                return true
            }
            ERR_ENGINE_IS_BUSY_NOW -> {
                // 如果因为engine busy引起的失败，取消所有任务，重试一次
                if (needRetry) {
                    Logger.d("engine busy for task: $taskId, code = $code")
                    // Example: the first attempt returns 2003, the engine is cancelled, and the
                    // same taskId is retried once; a second 2003 calls onError and returns false.
                    speechSynthesizer.cancel()
                    return playWithRetry(words, taskId, listener, false)
                } else {
                    Logger.d("engine failed to retry for task: $taskId, code = $code")
                    listener?.onError(taskId)
                    return false
                }
            }
            else -> {
                Logger.d("engine failed to play tts task: $taskId, code = $code")
                listener?.onError(taskId)
                return false
            }
        }
    }

    private fun synthesizeTask(words: String, taskId: Int, listener: MapController.Listener?): Int {
        // Both branches return an engine code, and playWithRetry treats only 0 as success.
        return if (words.contains(domainKeyWords)) {
            Logger.d("engine play domain tts task: $taskId ~ $words")
            speechSynthesizer.synthesizeDomainVoice(words, null, SpeechCallback(taskId, listener, taskCallback))
        } else {
            Logger.d("engine play tts task: $taskId ~ $words")
            speechSynthesizer.synthesizeAndSpeak(words, true, SpeechCallback(taskId, listener, taskCallback))
        }
    }

    @Synchronized
    fun release() {
        speechSynthesizer.releaseSynthesizer()
    }

    fun cancel(id: Int): Int? {
        // Example with currentTaskId 5: cancel(5) returns 5, cancel(3) returns null, cancel(0)
        // returns null, cancel(-2) returns -2.
        val taskIds: Int? = if (id > 0 && currentTaskId > 0 && currentTaskId == id) {
            id
        } else if (id < 0) {
            id
        } else {
            null
        }
        taskIds?.let {
            Logger.d("engine cancel $id")
            // onCancel is reported before the engine itself is cancelled.
            taskCallback?.onCancel(it)
            speechSynthesizer.cancel()
        }

        return taskIds
    }

    fun setTaskCallback(callback: TtsCallback?) {
        this.taskCallback = callback
    }

    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) = setTaskCallback(callback)

    fun initEngine() {
        // The result is only logged and never checked.
        val result = speechSynthesizer.initEngine()
        Logger.d("init tts engine: $result")
    }

    companion object {
        /**
         * 繁忙中
         */
        const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }
}
