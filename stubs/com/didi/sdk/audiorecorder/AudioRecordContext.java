/*
 * Stand-in for the recording SDK's context interface (com.didi.sdk.audiorecorder, the maker's
 * recorder SDK, not available here). The app implements it (MixingAudioRecorder, alias
 * "kf_hh_mixing") to tell the recorder where to keep files, the audio format, who records and how
 * to upload; AudioRecordManager looks it up through the service loader by that alias.
 */
package com.didi.sdk.audiorecorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.net.AudioUploader;

public interface AudioRecordContext {

    boolean isDebug();

    Context getContext();

    String getCacheDirPath();

    int getSampleRate();

    int getBitRate();

    long getMaxDurationMs();

    String getFileName();

    int getUtcOffsetMinutes();

    boolean shouldEncrypt();

    int getMode();

    String getLatestRecordOrderId();

    String getUserName();

    String getUserId();

    String getUserPhone();

    String getDeviceId();

    String getSceneName();

    String getBizTag();

    String getExtraInfo();

    boolean isAutoStopEnabled();

    Logger getLogger();

    String getBizName();

    AudioUploader getUploader();

    interface Logger {
        void info(String msg);

        void error(String msg, Throwable err);
    }
}
