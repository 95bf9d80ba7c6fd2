package com.didi.onehybrid.api.wrapper

/** Answers a page's alert()/confirm() (android.webkit.JsResult). */
interface IJsResult : IOriginEntity {
    fun cancel()
    fun confirm()
}
