/*
 * Writes through android.util.Log: info at INFO, log at DEBUG; a null tag becomes "OneHybrid" and
 * a null message becomes the text "null".
 */
package com.didi.onehybrid.util.log

import android.util.Log

/**
 * The web container's log, to logcat under the tag "OneHybrid" (or the given tag).
 */
object Logger2 {

    private const val TAG = "OneHybrid"

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg ?: "null")
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg ?: "null")
    }
}
