package com.didi.drn.api

import org.json.JSONObject

/** A native function a page registers as a local event; it answers at once or later through the callback. */
interface DRNFunction {
    /**
     * The returned object is the immediate answer; the callback carries any later one.
     */
    fun invoke(params: JSONObject?, callback: DRNFunctionCallback): JSONObject?
}
