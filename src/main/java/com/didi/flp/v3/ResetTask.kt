/*
 * Posted as a Runnable; each run makes one native reset call, with no arguments.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/**
 * Resets the native VDR engine on the work thread.
 */
class ResetTask : Runnable {
    override fun run() {
        JniUtils.resetVDR()
    }
}
