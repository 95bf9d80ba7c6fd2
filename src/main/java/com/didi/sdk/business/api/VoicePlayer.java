/*
 * Keeps the id of the last prompt and, under the object lock, stops it before speaking a new one
 * at priority 3. stop clears the id, so a second stop does nothing.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;

/**
 * Speaks short texts to the driver (prompts of the order screens) through the app's text-to-speech
 * ({@link TtsManager}); a newer prompt stops the one still playing.
 */
public final class VoicePlayer {

    /** TtsManager priority of these prompts. */
    private static final int PRIORITY = 3;

    private static final VoicePlayer INSTANCE = new VoicePlayer();

    /**
     * -1 means no prompt is tracked. It is also what TtsManager.speak returns when nothing was
     * spoken, so a play that speaks nothing leaves nothing to stop.
     */
    private int lastTaskId = -1;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    /** Speaks the text; an empty text does nothing. Returns the speech task id, or -1. */
    public synchronized int play(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        if (lastTaskId != -1) {
            TtsManager.getInstance().stop(lastTaskId);
        }
        lastTaskId = TtsManager.getInstance().speak(text, PRIORITY);
        return lastTaskId;
    }

    public synchronized void stop() {
        if (lastTaskId != -1) {
            TtsManager.getInstance().stop(lastTaskId);
            lastTaskId = -1;
        }
    }
}
