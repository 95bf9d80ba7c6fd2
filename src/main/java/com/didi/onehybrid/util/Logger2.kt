/*
 * Forwards tag and message unchanged, so nulls get util.log.Logger2's defaults.
 */
package com.didi.onehybrid.util

/** Same log as [com.didi.onehybrid.util.log.Logger2], used by the cache classes. */
object Logger2 {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        com.didi.onehybrid.util.log.Logger2.log(tag, msg)
    }
}
