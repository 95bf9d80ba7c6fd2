/*
 * A static helper that picks one text, from the success text or the action result, and speaks it
 * at the given priority.
 */
package com.didi.map.sdk.assistant.orange;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.net.action.ActionResult;

import voice.VoiceEngine;

/**
 * Speaks the outcome of an assistant action.
 */
public class ActionTtsHelper {

    /**
     * Speaks successTts when there is one, else the result's failure text; nothing without an engine
     * or a text.
     */
    public static void speak(ActionResult result, VoiceEngine ttsEngine, int priority, String successTts) {
        if (ttsEngine == null || result == null) {
            return;
        }
        // A null or empty successTts falls back to actionFailTts; for example, successTts "" with
        // actionFailTts "Try later" speaks "Try later".
        String text = TextUtils.isEmpty(successTts) ? result.actionFailTts : successTts;
        if (!TextUtils.isEmpty(text)) {
            ttsEngine.speak(text, priority);
        }
    }
}
