/*
 * An eagerly created singleton with no state of its own. Each query asks the recording service
 * again, so the answer is current at call time.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * Recording state for business decisions, read from the recording service.
 */
public final class AudioRecordStrategy {
    private static final AudioRecordStrategy INSTANCE = new AudioRecordStrategy();

    /**
     * Private, so getInstance() is the only way to reach the instance.
     */
    private AudioRecordStrategy() {
    }

    public static AudioRecordStrategy getInstance() {
        return INSTANCE;
    }

    /** Whether a trip recording is running (false before the service is initialised). */
    public boolean isRecording() {
        return AudioRecordService.getInstance().isRecording();
    }
}
