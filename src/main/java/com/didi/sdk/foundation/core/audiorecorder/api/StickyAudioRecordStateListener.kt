package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 粘性录音状态变更回调
 */

interface StickyAudioRecordStateListener : AudioRecordStateListener
