/*
 * Mutable fallback list JSON; left empty, it gives no downloads.
 */
package com.didi.speech.res.config

object SpeechResDefaultConfig {
    private const val DEFAULT_RES_LIST = ""
    var defaultResListConfig = DEFAULT_RES_LIST

}
