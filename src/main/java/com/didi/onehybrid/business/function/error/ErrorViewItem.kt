/*
 * Connects web view callbacks to error reporting, the progress indicator and a white-screen check.
 * Console messages and HTTP errors go to WebErrorUtil. Load errors hide the indicator, and only
 * main-frame errors reach the superclass. Progress updates drive the indicator and any AS_FILE
 * stored as the "webDelegate" extra. The first time progress reaches 100, a white-screen check is
 * scheduled. When a page finishes, script is injected that calls whiteCheck.onDomContentLoaded
 * once the DOM is ready.
 */
package com.didi.onehybrid.business.function.error

import android.view.View
import com.didi.onehybrid.api.IWebIndicator
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.api.wrapper.IWebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.delegate.AS_FILE
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.resource.executor.ResourceExecutor
import com.didi.onehybrid.util.WhiteCheckUtil
import com.didi.onehybrid.util.log.Logger2
import com.didi.onehybrid.util.error.WebErrorUtil

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

open class ErrorViewItem(
    private val webView: IWebView?,
    private val webIndicator: IWebIndicator,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : FunctionItem() {
    private val TAG = "ErrorViewItem"
    /**
     * Set on the first progress of 100, so this item schedules the delayed check at most once,
     * even across later loads.
     */
    private val isChecked = AtomicBoolean(false)

    override fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            try {
                // Exceptions are caught and printed so that a handler failure still reaches the
                // super call and its return value.
                webView?.let { WebErrorUtil.handleConsoleMessage(it, consoleMessage) }
            } catch (eero: Exception) {
                eero.printStackTrace()
            }
        }
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedHttpError(
        webView: IWebView?,
        request: IWebResourceRequest,
        errorResponse: IWebResourceResponse
    ) {
        webView?.let {
            try {
                // Uses the callback's webView parameter, which shadows the constructor field.
                WebErrorUtil.handleHttpError(it, request, errorResponse)
            } catch (eero: Exception) {
                eero.printStackTrace()
            }
        }
        super.onReceivedHttpError(webView, request, errorResponse)
    }

    override fun onReceivedError(
        webView: IWebView?,
        request: IWebResourceRequest,
        error: IWebResourceError
    ) {
        Logger2.log(javaClass.name + "  onReceivedError " + request.getUrl())
        // Hidden for every failed request, subframes included, although only main-frame errors are
        // passed on below.
        webIndicator.visibility = View.GONE
        if (request.isForMainFrame()) { //此字段在iWebResourceRequest中同样适用，同本身request
            super.onReceivedError(webView, request, error)
        }
    }

    override fun onProgressChanged(webView: IWebView?, newProgress: Int) {
        // Null when nothing is stored under this key or the value is not an AS_FILE; the delegate
        // calls are then skipped.
        val delegate: AS_FILE? = webView?.getExtraData("webDelegate") as? AS_FILE
        if (newProgress < 100) {
            webIndicator.visibility = View.VISIBLE
            webIndicator.progress = newProgress
            delegate?.onLoading()
            Logger2.log(TAG, "onProgressChanged $newProgress")
        } else {
            webIndicator.visibility = View.GONE
            webIndicator.reset()
            delegate?.onLoadFinished(webView)
            // With compareAndSet, only one caller wins: two callbacks at 100 schedule a single
            // check.
            if (isChecked.compareAndSet(false, true) && webView != null) {
                // Read now rather than inside the task, so the check gets the URL from when
                // loading completed.
                val url = webView.originalUrl
                // run the white screen check a second after loading completes
                ResourceExecutor.schedule({
                    val whiteCheckUtil =
                        webView.getExtraData("whiteChecker") as? WhiteCheckUtil
                    Logger2.log(
                        "WhiteCheckUtil",
                        whiteCheckUtil.toString()
                    )
                    whiteCheckUtil?.check(
                        webView,
                        WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED,
                        url,
                        fusionRuntimeInfo
                    )
                }, 1000, TimeUnit.MILLISECONDS)
            }
        }
        super.onProgressChanged(webView, newProgress)
    }

    override fun onPageFinished(view: IWebView?, url: String?) {
        Logger2.log("WhiteCheckUtil", "javascript add DomContentLoaded event listener")
        // Calls onExportPageLoaded at once if the document is already complete, or else on
        // DOMContentLoaded; the page must expose a whiteCheck object.
        val script =
            "javascript:function onExportPageLoaded() { whiteCheck.onDomContentLoaded(); }" +
                "if (document.readyState === 'complete') { " +
                "onExportPageLoaded(); " +
                "} else { " +
                "document.addEventListener('DOMContentLoaded', function () {" +
                " onExportPageLoaded(); " +
                "}, false);" +
                " }"
        // Skipped when view or its bridgeInvoker is null.
        view?.bridgeInvoker?.executeJavascript(script)
        super.onPageFinished(view, url)
    }
}
