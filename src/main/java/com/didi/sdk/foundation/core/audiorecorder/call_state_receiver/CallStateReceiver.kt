/*
 * A static facade, callable from Java, that forwards the call-state question to the
 * CallStateReceiver in the twohundredfortyninejqmaw package.
 */
package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context

/**
 * Whether a phone call is going on (ringing or off-hook), read from the TelephonyManager call state.
 */
object CallStateReceiver {

    /**
     * context may be null; it is handed on unchanged.
     */
    @JvmStatic
    fun isInCall(context: Context?): Boolean =
        com.didi.sdk.foundation.core.audiorecorder.twohundredfortyninejqmaw.CallStateReceiver.isCalling(context)
}
