/*
 * Never instantiated because of the private constructor; all access goes through the companion,
 * which returns SpeechResManager's shared instance.
 */
package com.didi.speech.res

/**
 * The app's entry to the speech resources (TTS and assistant resource files): its instance is the
 * resource manager, which init sets up and starts downloading.
 */
class SpeechRes private constructor() {

    companion object {
        fun getInstanceDelegate(): SpeechResManager = SpeechResManager.instance
    }
}
