/*
 * Integer constants for the voice assistant caption page styles, grouped under an annotation kept
 * only in source.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 语音助手字幕页面展示样式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VoiceAssistantShowType {
    companion object {
        /**
         * Zero is the abnormal style; the two normal styles take 1 and 2.
         */
        const val SHOW_TYPE_ABNORMAL = 0
        const val SHOW_TYPE_NORMAL_DEFAULT = 1
        const val SHOW_TYPE_NORMAL_LISTEN = 2
    }
}
