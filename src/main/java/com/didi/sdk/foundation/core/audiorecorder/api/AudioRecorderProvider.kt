/*
 * A single object that hands other modules one shared Guide, created together with the object. The
 * guide's constructor is internal, so only this module creates one. Showing the guide forwards
 * straight to the recording service with a fixed scene.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.fragment.app.FragmentActivity

/**
 * Entry points of the audio-record module for other modules.
 */
object AudioRecorderProvider {

    private val guide = Guide()

    /** The guide that leads the driver to allow recording (the microphone permission). */
    @JvmStatic
    fun getGuide(): Guide = guide

    /**
     * Asks for the microphone permission before going online (scene 1) through
     * [AudioRecordService.requestMicPermissionWithScene]; the callback (may be null) is told the
     * outcome.
     */
    class Guide internal constructor() {
        /**
         * activity may be null; it is passed on unchanged, and the service decides what happens
         * then.
         */
        fun show(activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
            AudioRecordService.getInstance().requestMicPermissionWithScene(SCENE_BEFORE_START_OFF, activity, callback)
        }
    }

    /**
     * Private, so callers cannot choose a different scene through the guide.
     */
    private const val SCENE_BEFORE_START_OFF = 1
}
