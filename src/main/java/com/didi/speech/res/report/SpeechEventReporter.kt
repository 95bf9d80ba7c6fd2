/*
 * Forwards the event id and params unchanged, adding no filtering or defaults.
 */
package com.didi.speech.res.report

/**
 * Sends speech resource events through SpeechTrackUtil (Omega).
 */
object SpeechEventReporter {
    fun trackEvent(eventId: String, params: Map<String, Any>) = SpeechTrackUtil.trackEvent(eventId, params)
}
