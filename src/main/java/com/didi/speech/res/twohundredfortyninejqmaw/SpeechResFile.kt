package com.didi.speech.res.twohundredfortyninejqmaw

/**
 * Holds file path constants for speech resources.
 */
object SpeechResFile {
    // res root dir
    const val RES_ROOT_DIR = "speech_res"
}
