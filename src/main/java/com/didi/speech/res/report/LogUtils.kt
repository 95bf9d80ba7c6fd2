/*
 * Wraps android.util.Log with a settable tag prefix and a debug switch. Verbose, debug and info
 * calls are dropped unless setDebug(true) was called, while warnings and errors log regardless.
 */
package com.didi.speech.res.report

import android.util.Log

object LogUtils {
    private var isDebug = false

    private const val DEFAULT_TAG = "SpeechRes"

    /**
     * Prepended to every tag and read on each call, so it only affects messages logged after it is
     * set.
     */
    private var TAG_PREFIX = ""

    fun setTagPrefix(tagPrefix: String) {
        TAG_PREFIX = tagPrefix
    }

    fun setDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    fun v(tag: String, msg: String?) {
        if (!isDebug) return
        Log.v(TAG_PREFIX + tag, msg!!)
    }

    fun d(tag: String, msg: String?) {
        if (!isDebug) return
        Log.d(TAG_PREFIX + tag, msg!!)
    }

    fun d(msg: String?) {
        if (!isDebug) return
        // The final tag is the prefix followed by SpeechRes.
        Log.d(TAG_PREFIX + DEFAULT_TAG, msg!!)
    }

    fun i(tag: String, msg: String?) {
        if (!isDebug) return
        Log.i(TAG_PREFIX + tag, msg!!)
    }

    fun w(tag: String, msg: String?) {
        Log.w(TAG_PREFIX + tag, msg!!)
    }

    fun e(msg: String?) {
        Log.e(TAG_PREFIX + DEFAULT_TAG, msg!!)
    }

    fun e(tag: String, msg: String?) {
        Log.e(TAG_PREFIX + tag, msg!!)
    }

    fun e(tag: String, msg: String?, t: Throwable?) {
        Log.e(TAG_PREFIX + tag, msg, t)
    }
}
