/*
 * Routes log messages to a replaceable DRNLogger and prefixes tagged messages with a DRN marker
 * and the tag.
 */
package com.didi.drn.util

import com.didi.drn.api.logger.DRNLogger

object Logger2 {

    // Discards messages until a logger is set
    private var logger: DRNLogger = object : DRNLogger {
        override fun log(msg: String) {}
    }

    /**
     * Null is ignored, so the current logger stays, at first the no-op one, and logger is never
     * null.
     */
    fun setLogger(logger: DRNLogger?) {
        if (logger != null) {
            this.logger = logger
        }
    }

    fun log(msg: String) {
        logger.log(msg)
    }

    fun log(tag: String, msg: String) {
        logTagged(tag, msg)
    }

    fun logTagged(tag: String, msg: String) {
        logger.log("[ DRN ] $tag:-- $msg")
    }

    fun loge(tag: String, msg: String) {
        logger.log("[ DRN ] $tag:-- $msg")
    }
}
