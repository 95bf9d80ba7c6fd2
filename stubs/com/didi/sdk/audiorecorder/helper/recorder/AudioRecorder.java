/*
 * Stand-in for the recording SDK's recorder (com.didi.sdk.audiorecorder.helper.recorder, maker's
 * recorder SDK, not available here); only its listener types are used.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

public interface AudioRecorder {

    interface RecordListener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();
    }

    interface OnErrorListener {
        void onError(int errCode);
    }

    interface DurationChangedListener {
        /** Seconds recorded so far. */
        void onTimeTick(int duration);
    }
}
