/*
 * String identifiers for resource types. The prefix checks below sort a type into TTS or assistant
 * by its leading text alone.
 */
package com.didi.speech.res.twohundredfortyninejqmaw

/**
 * 资源类型常量
 */
object SpeechResType {
    // tts model resource
    const val RES_TTS_MODEL_NEW = "tts_new"     // new model
    const val RES_TTS_MODEL_HTS = "tts_hts"     // hts model

    // assistant resource
    const val RES_ASSISTANT_WAKEUP = "assistant_wakeup"
    const val RES_ASSISTANT_WORD = "assistant_word"

    private const val RES_TTS_MODEL_PREFIX = "tts"
    private const val RES_ASSISTANT_PREFIX = "assistant"

    /**
     * Any string starting with "tts" matches, so both "tts_new" and "tts_hts" pass.
     */
    fun isTTSRes(resType: String) : Boolean {
        return resType.startsWith(RES_TTS_MODEL_PREFIX)
    }

    fun isAssistantRes(resType: String) : Boolean {
        return resType.startsWith(RES_ASSISTANT_PREFIX)
    }
}
