package com.didi.onehybrid.api.core

import android.view.View

/**
 * A web view of the container, whatever kernel it runs on: the view to show, its settings, clients
 * and JS bridge, and extra data that the container's function items share (e.g. "webDelegate",
 * "whiteChecker").
 */
interface IWebView {
    /** The android view that shows the page. */
    val view: View

    val url: String?

    val originalUrl: String?

    val webSettings: IWebSettings

    var webViewClient: IWebViewClient?

    val bridgeInvoker: IBridgeInvoker

    fun setWebChromeClient(chromeClient: IWebChromeClient?)

    fun getExtraData(key: String): Any?

    fun putExtraData(key: String, value: Any?)

    fun addJavascriptInterface(obj: Any, name: String)

    fun removeJavascriptInterface(name: String)

    fun setWebContentsDebugEnabled(enabled: Boolean)

    fun loadUrl(url: String)

    fun canGoBack(): Boolean

    fun goBack()

    fun destroy()
}
