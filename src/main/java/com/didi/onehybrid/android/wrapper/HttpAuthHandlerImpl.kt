/*
 * Wraps a nullable platform HTTP auth handler behind IHttpAuthHandler and forwards each call to
 * it; with no handler, every call does nothing.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.HttpAuthHandler
import com.didi.onehybrid.api.wrapper.IHttpAuthHandler

class HttpAuthHandlerImpl(val origin: HttpAuthHandler?) :
        IHttpAuthHandler {

    override fun useHttpAuthUsernamePassword(): Boolean {
        // With no handler this reports false rather than null.
        return origin?.useHttpAuthUsernamePassword() ?: false
    }

    override fun cancel() {
        origin?.cancel()
    }

    override fun proceed(username: String?, password: String?) {
        origin?.proceed(username, password)
    }

    override fun getOriginEntity(): Any? = origin
}
