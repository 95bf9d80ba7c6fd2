/*
 * Bridges one engine synthesis run to the app's callbacks. Both targets are optional and skipped
 * when null, and every event is logged with the task id first.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizerListener
import kp.Logger
import kp.TtsCallback

/**
 * Engine callback of one TTS task ([taskId], -1 for the engine's own callback): a start goes to the
 * task lifecycle callback; a finished text to the playback listener and the lifecycle callback; an
 * engine error to both as a failed segment.
 */
class SpeechCallback(
    private val taskId: Int,
    private val listener: MapController.Listener?,
    private val taskCallback: TtsCallback?
) : SpeechSynthesizerListener {

    override fun onSpeechStart() {
        Logger.d("tts task start: $taskId")
        // A start reaches only the lifecycle callback.
        taskCallback?.onStart(taskId)
    }

    override fun onSpeechFinish() {
        Logger.d("tts task finish: $taskId")
        listener?.onNewSegmentComplete(taskId)
        taskCallback?.onComplete(taskId)
    }

    override fun onError(errorCode: Int) {
        Logger.d("tts task error: $taskId, code = $errorCode")
        listener?.onSegmentError(taskId)
        // The engine's error code reaches only the lifecycle callback; the listener gets just the
        // id.
        taskCallback?.onError(taskId, errorCode)
    }
}
