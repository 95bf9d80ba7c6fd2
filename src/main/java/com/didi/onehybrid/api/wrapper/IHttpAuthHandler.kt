package com.didi.onehybrid.api.wrapper

/** Answers an HTTP auth request (android.webkit.HttpAuthHandler). */
interface IHttpAuthHandler : IOriginEntity {
    fun useHttpAuthUsernamePassword(): Boolean
    fun cancel()
    fun proceed(username: String?, password: String?)
}
