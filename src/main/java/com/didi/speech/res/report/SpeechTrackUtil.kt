/*
 * Forwards a named event and its attribute map to OmegaSDK.
 */
package com.didi.speech.res.report

import com.didichuxing.omega.sdk.init.OmegaSDK

object SpeechTrackUtil {
    fun trackEvent(eventId: String?, mapTracks: Map<String, Any>) {
        OmegaSDK.trackEvent(eventId, mapTracks)
    }
}
