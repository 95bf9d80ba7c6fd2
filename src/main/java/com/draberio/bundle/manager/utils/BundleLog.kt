/*
 * The single logger forwards d to Log.d and i to Log.i under the core package's TAG. Its
 * constructor is internal, so no other module can make another logger.
 */
package com.draberio.bundle.manager.utils

import android.util.Log
import com.draberio.bundle.manager.core.TAG

/** The bundle manager's log as the polling code calls it (logger.d / logger.i), tag "DRN-Bundle". */
object BundleLog {

    val logger = BundleLogger()

    class BundleLogger internal constructor() {
        fun d(msg: String) {
            Log.d(TAG, msg)
        }

        fun i(msg: String) {
            Log.i(TAG, msg)
        }
    }
}
