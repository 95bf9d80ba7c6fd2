/*
 * Stores per-scene booleans for the microphone tips dialogs. Each key is a fixed prefix plus the
 * scene number, so setTipsShown(2, true) writes "mic_tips_shown_2" = true. Every write uses
 * apply(), which returns at once and saves in the background.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.content.SharedPreferences

/**
 * What the microphone tips dialogs remember per internal scene (1 before going online, 2
 * listening, 3 serving an order): whether the user chose "go to settings" (true) or "cancel"
 * (false) last time, and whether a dialog is on screen. Kept in the SharedPreferences file
 * "audio_record_preferences".
 */
class AudioRecordPreferences(private val context: () -> Context) {

    /**
     * Fetched through the context supplier on every access instead of being cached, so each read
     * or write uses the context that is current at that moment.
     */
    private val prefs: SharedPreferences
        get() = context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun setTipsShown(scene: Int, shown: Boolean) {
        prefs.edit().putBoolean(KEY_TIPS_SHOWN + scene, shown).apply()
    }

    fun setDialogVisible(scene: Int, visible: Boolean) {
        prefs.edit().putBoolean(KEY_DIALOG_VISIBLE + scene, visible).apply()
    }

    /**
     * The trip-check dialog was left unanswered: its scene's answer and visibility are forgotten.
     */
    fun clearTripCheck() {
        prefs.edit()
            .remove(KEY_TIPS_SHOWN + SCENE_TRIP_CHECK)
            .remove(KEY_DIALOG_VISIBLE + SCENE_TRIP_CHECK)
            .apply()
    }

    companion object {
        const val PREFS_NAME = "audio_record_preferences"
        const val KEY_TIPS_SHOWN = "mic_tips_shown_"
        const val KEY_DIALOG_VISIBLE = "mic_tips_dialog_visible_"
        /**
         * Scene 3 is the only scene that clearTripCheck resets; the keys of the other scenes stay.
         */
        private const val SCENE_TRIP_CHECK = 3
    }
}
