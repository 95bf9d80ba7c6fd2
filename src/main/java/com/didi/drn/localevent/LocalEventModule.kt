/*
 * Routes JSON-encoded calls to native functions registered per root view tag. A shared registry
 * maps each tag to a map from event names to functions. invokeLocalEvent parses the request, looks
 * up the tag and then the event name, and returns either the function's result or an object with
 * errCode -1 and a message.
 */
package com.didi.drn.localevent

import com.didi.drn.api.DRNFunction
import com.didi.drn.api.DRNFunctionCallback
import com.didi.drn.util.Logger2
import org.json.JSONException
import org.json.JSONObject

object LocalEventModule {
    private const val TAG = "LocalEvent"


    /**
     * Registering a tag again replaces its whole function map rather than merging, and after
     * unregistering, calls for that tag get the "can not find rootViewTag" error.
     */
    private val localEventMap: MutableMap<Int, Map<String, DRNFunction>> = LinkedHashMap()



    fun registerLocalEvent(rootViewTag: Int, functionMap: Map<String, DRNFunction>) {
        localEventMap[rootViewTag] = functionMap
    }

    fun unRegisterLocalEvent(rootViewTag: Int) {
        localEventMap.remove(rootViewTag)
    }

    @Throws(JSONException::class)
    fun invokeLocalEvent(params: String, callback: DRNFunctionCallback): JSONObject {
        Logger2.log(TAG, "invokeLocalEvent() called with: param = $params")

        // Malformed params throw JSONException to the caller instead of producing an error object.
        val jsonObject = JSONObject(params)

        // -1 marks a missing or non-numeric tag, so a real tag of -1 also lands in the illegal
        // branch.
        val rootViewTag = jsonObject.optInt("rootViewTag", -1)
        val localEvent = jsonObject.optString("localEvent", "")
        val eventParam = jsonObject.optJSONObject("eventParam")
        var result = JSONObject()

        if (rootViewTag != -1 && localEvent.isNotEmpty()) {
            val functionMap = localEventMap[rootViewTag]
            if (functionMap == null) {
                Logger2.log(TAG, "invokeLocalEvent can not find rootViewTag")
                result.put("errCode", -1)
                result.put("errMsg", "can not find rootViewTag")
            } else {
                val function = functionMap[localEvent]
                if (function != null) {
                    // A null result from the function becomes an empty object with no errCode.
                    result = function.invoke(eventParam, callback) ?: JSONObject()
                } else {
                    Logger2.log(TAG, "invokeLocalEvent can not find localEvent")
                    result.put("errCode", -1)
                    result.put("errMsg", "can not find localEvent")
                }
            }
        } else {
            result.put("errCode", -1)
            result.put("errMsg", "rootViewTag or localEvent is illegal")
        }

        return result
    }


}
