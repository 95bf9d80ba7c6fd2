package com.didi.onehybrid.api.wrapper

/** Answers a page's prompt() (android.webkit.JsPromptResult). */
interface IJsPromptResult : IOriginEntity {
    fun confirm(result: String?)
}
