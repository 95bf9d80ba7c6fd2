package com.didi.drn.exception.interceptor

import com.didi.drn.api.core.DRNContainer
import com.facebook.react.common.JavascriptException
import org.json.JSONObject

/** A JS error on its way through the interceptors: the exception, its container, and its extra data (isFatal, name ...). */
class ExceptionRequest(
    val exception: JavascriptException,
    val container: DRNContainer?,
    val errorJson: JSONObject?
)
