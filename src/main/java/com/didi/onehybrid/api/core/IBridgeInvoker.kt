package com.didi.onehybrid.api.core

/** Runs script in the page of a web view. */
interface IBridgeInvoker {
    /** A "javascript:..." url or plain script; runs on the main thread. */
    fun executeJavascript(script: String)
}
