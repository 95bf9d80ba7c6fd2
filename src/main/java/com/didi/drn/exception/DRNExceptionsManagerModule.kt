/*
 * Takes over React Native's ExceptionsManager native module so JavaScript error reports enter the
 * app's own exception pipeline. reportException reads message, name, stack and isFatal from the JS
 * payload, using empty or false values when the map or a key is missing. It then builds a
 * JavascriptException with a formatted stack and extra-data JSON, looks up the container for the
 * report's rootViewTag, and passes everything to ExceptionDistributionCenter as an
 * ExceptionRequest.
 */
package com.didi.drn.exception

import com.didi.drn.api.core.DRNContainer
import com.didi.drn.exception.interceptor.ExceptionRequest
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.ExceptionsManagerModule
import com.facebook.react.util.ExceptionDataHelper
import com.facebook.react.util.JSStackTrace
import org.json.JSONObject

@ReactModule(name = "ExceptionsManager", canOverrideExistingModule = true)
class DRNExceptionsManagerModule(private val reactContext: ReactApplicationContext, devSupportManager: DevSupportManager) :
    ExceptionsManagerModule(devSupportManager) {
    private val TAG = "DRNExceptionsManagerMod"
    override fun reportException(data: ReadableMap?) {
        // 获取基本数据
        val message = if (data != null && data.hasKey("message")) data.getString("message") ?: "" else ""
        val name = if (data != null && data.hasKey("name")) data.getString("name") ?: "" else ""
        // The trailing elvis covers getArray returning null for a present key, so stack is never
        // null.
        val stack: ReadableArray = (if (data != null && data.hasKey("stack")) (data.getArray("stack")) else Arguments.createArray())
            ?: Arguments.createArray()

        val isFatal = if (data != null && data.hasKey("isFatal")) data.getBoolean("isFatal") else false
        val extraDataAsJson = ExceptionDataHelper.getExtraDataAsJson(data)

        //构建异常
        val jsException = JavascriptException(JSStackTrace.format(message, stack))
                .setExtraDataAsJson(extraDataAsJson)
        //构建扩展数据
        val extra = JSONObject(extraDataAsJson)
        // isFatal and name are copied into the extra JSON so they travel with the request
        // alongside the exception.
        extra.put("isFatal", isFatal)
        extra.put("name", name)
        // Defaults to -1 when the extra data has no rootViewTag; the as? cast leaves container
        // null whenever the resolved value is not a DRNContainer.
        val rootViewTag = extra.optInt("rootViewTag", -1)
        val container = reactContext.resolveContainer(rootViewTag) as? DRNContainer

        val request = ExceptionRequest(jsException, container, extra)
        ExceptionDistributionCenter.handleException(request)
    }

    override fun canOverrideExistingModule() = true
}
