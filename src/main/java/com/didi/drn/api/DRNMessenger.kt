/*
 * A two-way channel: callJSFunction sends named events into JS, and addLocalEvent registers native
 * handlers that JS can call by name.
 */
package com.didi.drn.api

import org.json.JSONObject

/** Messages between native code and a container's JS: calls into JS and local events JS can invoke. */
interface DRNMessenger {
    fun callJSFunction(eventName: String, args: JSONObject)

    fun addLocalEvent(event: String, function: DRNFunction)
}
