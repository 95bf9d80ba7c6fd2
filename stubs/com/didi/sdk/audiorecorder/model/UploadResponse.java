/*
 * Stand-in for the recording SDK's upload answer (com.didi.sdk.audiorecorder.model, maker's recorder
 * SDK, not available here): errno 0 is success, retry != 0 asks to upload again later.
 */
package com.didi.sdk.audiorecorder.model;

public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;

    @Override
    public String toString() {
        return "UploadResponse{errno=" + errno + ", errmsg=" + errmsg + ", retry=" + retry + "}";
    }
}
