/*
 * Nested so callers write LogUtil.Logger2.log; tag and message pass through unchanged.
 */
package com.didi.onehybrid.util

/** Holder of the interceptor chain's logger; same log as [com.didi.onehybrid.util.log.Logger2]. */
object LogUtil {
    object Logger2 {
        @JvmStatic
        fun log(tag: String?, msg: String?) {
            com.didi.onehybrid.util.log.Logger2.log(tag, msg)
        }
    }
}
