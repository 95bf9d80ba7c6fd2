/*
 * A single process-wide object that gathers what the listener dispatcher needs. Logger and tracker
 * calls go to AudioRecordBizHolder on every call, so they always return whatever that holder has
 * at that moment.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderFlags

/**
 * Shared state the listener dispatcher reads: the logger and tracker held by AudioRecordBizHolder and
 * the recorder state flags (32 recording, 4 microphone usable / online, 8 logged in, 64 travel
 * serving).
 */
object AudioRecordContext {

    /**
     * Created on first use and then shared, so every caller reads and changes the same flags
     * object.
     */
    private val flags by lazy { AudioRecorderFlags() }

    fun getLogger(): BizLoggerDelegate = AudioRecordBizHolder.getLogger()

    fun getEventTracker(): BizEventTrackerDelegate = AudioRecordBizHolder.getEventTracker()

    fun getRecordFlags(): AudioRecorderFlags = flags
}
