/*
 * Integer mode constants for the resource module: default, launch, lazy.
 */
package com.didi.speech.res.twohundredfortyninejqmaw

/**
 * 资源管理模块使用的模式
 */
object SpeechResMode {
    const val MODE_DEFAULT = 0

    const val MODE_LAUNCH = 1

    const val MODE_LAZY = 2
}
