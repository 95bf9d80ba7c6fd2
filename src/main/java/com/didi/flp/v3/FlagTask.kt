/*
 * Runnable wrapper so the flag reaches JniUtils on whichever thread runs it.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/**
 * Passes a state flag to native code on the work thread.
 */
class FlagTask(private val flag: Int) : Runnable {
    override fun run() {
        JniUtils.setFlag(flag)
    }
}
