/*
 * Two log-only hooks that return nothing and do not touch the page; both write through Logger2
 * under the tag "WebErrorUtil".
 */
package com.didi.onehybrid.util.error

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.util.log.Logger2

/** Logs a page's script errors and failed HTTP loads, with the page they happened on. */
object WebErrorUtil {

    private const val TAG = "WebErrorUtil"

    /** Only ERROR-level console messages are logged. */
    @JvmStatic
    fun handleConsoleMessage(webView: IWebView, consoleMessage: IConsoleMessage) {
        // Warning, log and debug messages return here; an error is logged as "message
        // (source:line)".
        if (consoleMessage.messageLevel() != IConsoleMessage.MessageLevel.ERROR) {
            return
        }
        Logger2.log(TAG, "js error on ${webView.url}: ${consoleMessage.message()} " +
            "(${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
    }

    @JvmStatic
    fun handleHttpError(webView: IWebView, request: IWebResourceRequest, errorResponse: IWebResourceResponse) {
        // Every call logs, whatever the status, and the main-frame flag tells page failures apart
        // from subresource ones.
        Logger2.log(TAG, "http ${errorResponse.getStatusCode()} ${errorResponse.getReasonPhrase()} for " +
            "${request.getUrl()} (main frame ${request.isForMainFrame()}) on ${webView.url}")
    }
}
