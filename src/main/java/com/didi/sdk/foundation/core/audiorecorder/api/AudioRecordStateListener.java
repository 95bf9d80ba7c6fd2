/*
 * One callback per change; a listener must implement all four, since none has a default.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * State changes of the trip recording, told on the thread the recorder reports on.
 */
public interface AudioRecordStateListener {
    void onAudioRecordStart();

    void onAudioRecordPause();

    void onAudioRecordResume();

    void onAudioRecordStop();
}
