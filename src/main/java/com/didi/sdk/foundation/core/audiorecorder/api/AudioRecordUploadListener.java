/*
 * Two callbacks report the outcome of an upload, each carrying a SimpleRecord snapshot of the
 * record. The failure callback also carries an error number and a nullable cause.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.Nullable;

/**
 * Result of uploading a finished record file.
 */
public interface AudioRecordUploadListener {

    void onSuccess(SimpleRecord record);

    void onFail(SimpleRecord record, int errNo, @Nullable Throwable throwable);

    /** The part of a record the business sees. */
    final class SimpleRecord {
        /**
         * All fields are public and final, so a SimpleRecord never changes after it is built and
         * is read directly.
         */
        public final String recordId;
        public final int state;
        public final String filePath;
        public final long startTime;
        public final long endTime;
        public final String orderId;
        public final long fileSize;

        /**
         * Arguments come in field order; BizEventTrackerDelegate builds one from a RecordResult in
         * that same order.
         */
        public SimpleRecord(String recordId, int state, String filePath, long startTime, long endTime,
                            String orderId, long fileSize) {
            this.recordId = recordId;
            this.state = state;
            this.filePath = filePath;
            this.startTime = startTime;
            this.endTime = endTime;
            this.orderId = orderId;
            this.fileSize = fileSize;
        }

        @Override
        public String toString() {
            return "SimpleRecord{recordId=" + recordId + ", state=" + state + ", filePath=" + filePath
                    + ", startTime=" + startTime + ", endTime=" + endTime + ", orderId=" + orderId
                    + ", fileSize=" + fileSize + "}";
        }
    }
}
