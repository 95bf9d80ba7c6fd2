/*
 * Receives a DRNFunction's later result, which may be null.
 */
package com.didi.drn.api

import org.json.JSONObject

/** The later answer of a DRNFunction. */
interface DRNFunctionCallback {
    fun callback(result: JSONObject?)
}
