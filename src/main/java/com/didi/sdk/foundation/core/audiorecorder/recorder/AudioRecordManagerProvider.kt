/*
 * Exposes the AudioRecordManager singleton as a no-argument function that calls getInstance() each
 * time.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.AudioRecordManager

object AudioRecordManagerProvider : () -> AudioRecordManager {

    override fun invoke() = AudioRecordManager.getInstance()

}
