/*
 * Supplies a new RecordFlags instance on every call, as a Function0.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

internal object RecordFlagsFactory : Function0<RecordFlags> {
    override fun invoke(): RecordFlags = RecordFlags()
}
