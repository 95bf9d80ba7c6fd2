/*
 * Reports JS errors to tracking outside dev support, then passes each one on.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.DRN
import com.didi.drn.util.TrackProvider
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/** Outside dev support, every JS error is tracked as a custom error; it goes on down the chain. */
class ReleaseExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        // In dev support nothing is tracked; the error only proceeds.
        if (!DRN.isDevSupport()) {
            val json = request.data.errorJson
            // Each missing field becomes "undefined"; errorName is null when there is no JSON and
            // "" when the JSON lacks name, per Android's optString; errorCode is fatal or soft;
            // extra is the whole JSON text.
            TrackProvider.trackCustomError(
                pageUrl = json?.optString("pageUrl", "undefined") ?: "undefined",
                moduleName = json?.optString("moduleName", "undefined") ?: "undefined",
                moduleVersion = json?.optString("moduleVersion", "undefined") ?: "undefined",
                errorName = json?.optString("name"),
                errorCode = if (json?.optBoolean("isFatal", false) == true) "fatal" else "soft",
                errorMessage = request.data.exception.message,
                source = "js",
                filters = "",
                extra = json?.toString() ?: ""
            )
        }
        return chain.proceed(request)
    }
}
