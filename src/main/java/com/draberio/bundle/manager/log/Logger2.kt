/*
 * Three levels over android.util.Log, each writing the message under the TAG shared by the core
 * package.
 */
package com.draberio.bundle.manager.log

import android.util.Log
import com.draberio.bundle.manager.core.TAG

/** The log of the bundle manager, tag "DRN-Bundle". */
object Logger2 {
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
