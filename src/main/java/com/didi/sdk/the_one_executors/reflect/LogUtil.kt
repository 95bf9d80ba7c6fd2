package com.didi.sdk.the_one_executors.reflect

import android.util.Log

/**
 * Each method writes to the matching Android log level under one shared tag, so all messages
 * filter together.
 */
object LogUtil {
    fun d(msg: String) {
        Log.d("TheOneExecutors", msg)
    }
    fun e(msg: String) {
        Log.e("TheOneExecutors",msg)
    }
    fun i(msg: String){
        Log.i("TheOneExecutors",msg)
    }
}
