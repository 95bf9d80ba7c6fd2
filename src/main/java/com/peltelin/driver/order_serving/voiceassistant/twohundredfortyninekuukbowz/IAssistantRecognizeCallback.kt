/*
 * Defines the callback contract for a recognition's outcome; failures arrive as negative codes
 * through onRecognizeFailed.
 */
package com.peltelin.driver.order_serving.voiceassistant.twohundredfortyninekuukbowz

/**
 * Told of the outcome of a voice-assistant recognition.
 */
interface IAssistantRecognizeCallback {

    /** The recognised text of the driver's answer. */
    fun onRecognizeResult(result: String?)

    /** The recognition failed or was cancelled (errorCode, e.g. [ERROR_NOT_AVAILABLE]). */
    fun onRecognizeFailed(errorCode: Int)

    companion object {
        // AssistantRecognizeTask sends -1 when the speech server is not connected and -2 when a
        // running recognition is cancelled with needCallback.
        const val ERROR_NOT_AVAILABLE = -1
        const val ERROR_CANCELLED = -2
    }
}
