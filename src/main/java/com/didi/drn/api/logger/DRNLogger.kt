/*
 * Contract for a message logger with one method.
 */
package com.didi.drn.api.logger

interface DRNLogger {
    fun log(msg: String)
}
