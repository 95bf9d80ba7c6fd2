package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Audio playback of voice messages and TTS.
 */
public interface AudioPlayApi {

    /**
     * Playback priority: 1 (highest, interrupts what plays) to 4 (lowest, queued); 3 is the default
     * of voice messages.
     */
    @IntDef({1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }
}
