/*
 * Stand-in for the recording SDK's record model (com.didi.sdk.audiorecorder.model, maker's recorder
 * SDK, not available here): one finished record file and its upload state.
 */
package com.didi.sdk.audiorecorder.model;

public class RecordResult {
    public static final int STATE_RECORDED = 0;
    public static final int STATE_UPLOADED = 1;
    public static final int STATE_UPLOAD_FAILED = 2;

    public String recordId;
    public int state;
    public String filePath;
    public long startTime;
    public long endTime;
    public String orderId;
    public long fileSize;

    @Override
    public String toString() {
        return "RecordResult{recordId=" + recordId + ", state=" + state + ", filePath=" + filePath
                + ", startTime=" + startTime + ", endTime=" + endTime + ", orderId=" + orderId
                + ", fileSize=" + fileSize + "}";
    }
}
