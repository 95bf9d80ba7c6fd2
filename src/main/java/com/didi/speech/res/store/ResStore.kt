/*
 * A lazily created singleton that forwards to SpeechResSP. Reads never return null, since a type
 * never stored comes back as an empty TTSRes or AssistantRes.
 */
package com.didi.speech.res.store

import android.content.Context

/**
 * Read access to the downloaded speech resources for SpeechResManager.
 */
class ResStore private constructor() {

    fun init(context: Context) = SpeechResSP.instance.init(context)

    fun getTTSRes(resType: String): TTSRes = SpeechResSP.instance.getTtsRes(resType)

    fun getAssistantRes(resType: String): AssistantRes = SpeechResSP.instance.getAssistantRes(resType)

    companion object {
        private val sInstance by lazy { ResStore() }

        @JvmStatic
        fun getInstance(): ResStore = sInstance
    }
}
