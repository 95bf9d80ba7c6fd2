/*
 * A mutable settings holder whose setters all return the same object, so calls can be chained, as
 * in new AudioRecordConfig().setCacheDir(dir).setMaxDurationMs(60000). The defaults are 16000 Hz,
 * 32000 bit/s and one channel. cacheDir, fileName and the three name fields stay null, and
 * maxDurationMs stays 0, until they are set.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import java.io.File;

/**
 * Settings of the recording engine: where record files are kept, their name, the audio format, the
 * longest recording and the names the recording SDK reports with. Apps may extend it with their own
 * fields (the app's BizAudioRecordConfig does).
 */
public class AudioRecordConfig {
    private File cacheDir;
    private String fileName;
    private int sampleRate = 16000;
    private int bitRate = 32000;
    private int channelCount = 1;
    private long maxDurationMs;
    private String bizName;
    private String versionName;
    private String appKey;

    /**
     * No-argument constructor, so callers and subclasses start from the defaults and change fields
     * through the chained setters.
     */
    public AudioRecordConfig() {
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public AudioRecordConfig setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public AudioRecordConfig setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public AudioRecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getBitRate() {
        return bitRate;
    }

    public AudioRecordConfig setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public AudioRecordConfig setChannelCount(int channelCount) {
        this.channelCount = channelCount;
        return this;
    }

    /** The longest recording in milliseconds; 0 means no limit. */
    public long getMaxDurationMs() {
        return maxDurationMs;
    }

    /**
     * A second name for the same field: it returns exactly what getMaxDurationMs() returns.
     */
    public long getMaxDuration() {
        return maxDurationMs;
    }

    /**
     * Returns this, so a caller can chain it; e.g. setMaxDurationMs(0) keeps recordings unlimited.
     */
    public AudioRecordConfig setMaxDurationMs(long maxDurationMs) {
        this.maxDurationMs = maxDurationMs;
        return this;
    }

    public String getBizName() {
        return bizName;
    }

    public AudioRecordConfig setBizName(String bizName) {
        this.bizName = bizName;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public AudioRecordConfig setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public AudioRecordConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    @Override
    public String toString() {
        // Builds a one-line text for logs from the fields in declaration order, leaving out
        // appKey; a new field shows up here only if it is added by hand.
        return "AudioRecordConfig{cacheDir=" + cacheDir + ", fileName=" + fileName + ", sampleRate=" + sampleRate
                + ", bitRate=" + bitRate + ", channelCount=" + channelCount + ", maxDurationMs=" + maxDurationMs
                + ", bizName=" + bizName + ", versionName=" + versionName + "}";
    }
}
