/*
 * Stand-in for the recording SDK's upload helper (com.didi.sdk.audiorecorder.helper, maker's recorder
 * SDK, not available here); only its listener type is used.
 */
package com.didi.sdk.audiorecorder.helper;

import com.didi.sdk.audiorecorder.model.RecordResult;

public interface AudioUploader {

    interface UploadListener {
        void onSuccess(RecordResult recordResult);

        void onFail(RecordResult recordResult, int errNo, Throwable throwable);
    }
}
