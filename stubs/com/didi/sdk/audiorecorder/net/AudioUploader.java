/*
 * Stand-in for the recording SDK's uploader interface (com.didi.sdk.audiorecorder.net, maker's
 * recorder SDK, not available here). The app's AudioRecordContext hands one out; the recorder uploads
 * each finished record file through it.
 */
package com.didi.sdk.audiorecorder.net;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface AudioUploader {

    void upload(String path, Map<String, Object> params, Callback callback);

    interface Callback {
        void onSuccess(UploadResponse response);

        void onError();
    }
}
