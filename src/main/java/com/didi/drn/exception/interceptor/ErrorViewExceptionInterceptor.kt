/*
 * Shows an error view for fatal exceptions, then hands the request to the next interceptor whether
 * the error was fatal or not. The container's own error view delegate is preferred, with a default
 * one as fallback. If there is no container, nothing is shown.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.exception.errorview.DefaultErrorViewDelegate
import com.didi.drn.util.Logger2
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response
import com.facebook.drn.api.ErrorViewDelegate
import org.json.JSONObject

class ErrorViewExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        val errorJson: JSONObject? = request.data.errorJson
        // A null errorJson counts as a soft error, while a missing isFatal key makes getBoolean
        // throw JSONException.
        if (errorJson?.getBoolean("isFatal") == true) {
            Logger2.logTagged(logTag,"Fatal Error show ErrorView")
            val errorViewDelegate: ErrorViewDelegate? = request.data.container?.getDelegate()?.errorViewDelegate
                ?: DefaultErrorViewDelegate()

            errorViewDelegate?.let {
                request.data.container?.showErrorView(it)
            } ?: run {
                Logger2.logTagged(logTag,"ErrorViewDelegate is null")
            }
        } else {
            Logger2.logTagged(logTag,"Soft Error not show ErrorView")
        }
        return chain.proceed(request)
    }

    private val logTag:String = "ErrorViewExceptionInter"
}
