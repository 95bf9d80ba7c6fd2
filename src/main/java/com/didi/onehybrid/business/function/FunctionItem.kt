package com.didi.onehybrid.business.function

import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.api.wrapper.IWebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/**
 * One function of a web page (progress and errors, resource interception ...), as both its web
 * view client and chrome client. Items are chained: each callback an item does not answer itself
 * (or passes on with super) goes to [next]; the last item gives the web view's defaults.
 */
open class FunctionItem : IWebViewClient, IWebChromeClient {

    var next: FunctionItem? = null

    /** Puts [item] at the end of this chain; returns this item. */
    fun append(item: FunctionItem): FunctionItem {
        var last: FunctionItem = this
        while (last.next != null) {
            last = last.next!!
        }
        last.next = item
        return this
    }

    override fun shouldOverrideUrlLoading(view: IWebView?, request: IWebResourceRequest?): Boolean {
        return next?.shouldOverrideUrlLoading(view, request) ?: false
    }

    override fun onPageStarted(view: IWebView?, url: String?) {
        next?.onPageStarted(view, url)
    }

    override fun onPageFinished(view: IWebView?, url: String?) {
        next?.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? {
        return next?.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(webView: IWebView?, request: IWebResourceRequest, error: IWebResourceError) {
        next?.onReceivedError(webView, request, error)
    }

    override fun onReceivedHttpError(
        webView: IWebView?,
        request: IWebResourceRequest,
        errorResponse: IWebResourceResponse
    ) {
        next?.onReceivedHttpError(webView, request, errorResponse)
    }

    override fun onProgressChanged(webView: IWebView?, newProgress: Int) {
        next?.onProgressChanged(webView, newProgress)
    }

    override fun onReceivedTitle(webView: IWebView?, title: String?) {
        next?.onReceivedTitle(webView, title)
    }

    override fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }
}
