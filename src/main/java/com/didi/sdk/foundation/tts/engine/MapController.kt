/*
 * Adapts TtsPlayer.Listener to the engine's listener type: wrap returns an object that forwards
 * each event with the same task id.
 */
package com.didi.sdk.foundation.tts.engine

/**
 * Holder of the per-task playback listener of the TTS engine.
 */
object MapController {

    /** Playback of one task: a text was spoken, a segment failed, or the task could not be played. */
    interface Listener {
        fun onNewSegmentComplete(id: Int)

        fun onSegmentError(id: Int)

        fun onError(id: Int)
    }

    /** A [Listener] that reports to the TtsPlayer listener [listener]. */
    @JvmStatic
    fun wrap(listener: TtsPlayer.Listener): Listener = object : Listener {
        override fun onNewSegmentComplete(id: Int) = listener.onNewSegmentComplete(id)

        override fun onSegmentError(id: Int) = listener.onSegmentError(id)

        // A whole-task error goes to onTTSPlayerError, not onSegmentError.
        override fun onError(id: Int) = listener.onTTSPlayerError(id)
    }
}
