/*
 * Contract for audio playback tasks. playTts starts one and returns its id, the Listener hears
 * start, completion or error for that id, and cancelTts stops it. Priority is checked only at
 * compile time, since its retention is SOURCE.
 */
package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Playback of voice data (e.g. voice messages) through the app's TTS/audio player; implementations
 * are found through the service loader by {@link TTService}.
 */
@ServiceInterface
public interface TTServiceProvider {

    /** Same values as {@link AudioPlayApi.Priority}. */
    @IntDef({1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Plays voiceData; returns the task id (pass it to cancelTts), or -1 when it cannot play. */
    int playTts(byte[] voiceData, @Priority int priority, Listener listener, String msgId, String extInfo);

    void cancelTts(int taskId);

    interface Listener {
        void onStart(int taskId);

        void onComplete(int taskId);

        void onError(int taskId);
    }
}
