/*
 * Declares one callback taking a string key and a map of values.
 */
package com.didi.tools.ultron.loader

interface Reporter {
    fun report(key: String, info: Map<String, Any>)
}
