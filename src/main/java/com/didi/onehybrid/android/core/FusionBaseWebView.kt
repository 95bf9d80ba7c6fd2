/*
 * Each adapter looks up the current client at every callback, so replacing a client needs no new
 * adapter. With no client set, an adapter answers false or null, or calls the platform default.
 * JavaScript runs through bridgeInvoker on the main thread, extra data lives in a concurrent map
 * cleared on destroy, and settings go through FusionWebSettings.
 */
package com.didi.onehybrid.android.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didi.onehybrid.android.wrapper.ClientCertRequestImpl
import com.didi.onehybrid.android.wrapper.ConsoleMessageImpl
import com.didi.onehybrid.android.wrapper.CustomViewCallbackImpl
import com.didi.onehybrid.android.wrapper.FileChooserParamsImpl
import com.didi.onehybrid.android.wrapper.GeolocationPermissionsCallbackImpl
import com.didi.onehybrid.android.wrapper.HttpAuthHandlerImpl
import com.didi.onehybrid.android.wrapper.IWebResourceErrorImpl
import com.didi.onehybrid.android.wrapper.JsPromptResultImpl
import com.didi.onehybrid.android.wrapper.JsResultImpl
import com.didi.onehybrid.android.wrapper.PermissionRequestImpl
import com.didi.onehybrid.android.wrapper.RenderProcessGoneDetailImpl
import com.didi.onehybrid.android.wrapper.SafeBrowsingResponseImpl
import com.didi.onehybrid.android.wrapper.ValueCallbackImpl
import com.didi.onehybrid.android.wrapper.WebResourceRequestImpl
import com.didi.onehybrid.android.wrapper.WebResourceResponseImpl
import com.didi.onehybrid.api.core.IBridgeInvoker
import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.business.defaultimpl.DefaultWebBackForwardList
import com.didi.onehybrid.container.FusionWebView
import java.util.concurrent.ConcurrentHashMap

/**
 * [IWebView] on the system kernel: a [FusionWebView] as its view, whose android callbacks are
 * given to the [IWebViewClient] / [IWebChromeClient] with the android.webkit objects in their
 * wrappers (an answer wrapped back, e.g. a WebResourceResponseImpl, is unwrapped for the view).
 */
open class FusionBaseWebView(context: Context) : IWebView {

    /**
     * Created with this object and owned by it; destroy tears it down.
     */
    private val webView: FusionWebView = FusionWebView(context)

    /**
     * Can be read and written from any thread; the map cannot hold null values, so putExtraData
     * turns a null value into a removal.
     */
    private val extraData = ConcurrentHashMap<String, Any>()

    /**
     * Read by ChromeAdapter at every event, so a change takes effect from the next event.
     */
    private var chromeClient: IWebChromeClient? = null

    override val view: View
        get() = webView

    /** The android web view itself. */
    val fusionWebView: FusionWebView
        get() = webView

    override val url: String?
        get() = webView.url

    override val originalUrl: String?
        get() = webView.originalUrl

    /**
     * Built once over the platform settings, so changes made through it apply directly to this web
     * view.
     */
    override val webSettings: IWebSettings = FusionWebSettings(webView.settings)

    override var webViewClient: IWebViewClient? = null
        set(value) {
            // Stored before the adapter is installed, because the adapter reads this property
            // instead of keeping its own copy.
            field = value
            // A new adapter is installed on every set, even for null; that adapter then forwards
            // nothing and uses the defaults.
            webView.webViewClient = ClientAdapter()
        }

    /**
     * Accepts scripts with or without the javascript: prefix; the prefix is cut off because
     * evaluateJavascript takes bare script, e.g. "javascript:cb(1);" runs as "cb(1);".
     */
    override val bridgeInvoker: IBridgeInvoker = object : IBridgeInvoker {
        override fun executeJavascript(script: String) {
            val run = Runnable {
                if (script.startsWith("javascript:")) {
                    webView.evaluateJavascript(script.substring("javascript:".length), null)
                } else {
                    webView.evaluateJavascript(script, null)
                }
            }
            // WebView methods must run on the UI thread, so calls from other threads are posted to
            // the view; on the main thread the script runs at once, keeping the order of calls.
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) run.run() else webView.post(run)
        }
    }

    override fun setWebChromeClient(chromeClient: IWebChromeClient?) {
        this.chromeClient = chromeClient
        // Like the web view client, always installs an adapter, which reads chromeClient at every
        // event.
        webView.webChromeClient = ChromeAdapter()
    }

    override fun getExtraData(key: String): Any? = extraData[key]

    override fun putExtraData(key: String, value: Any?) {
        if (value == null) extraData.remove(key) else extraData[key] = value
    }

    override fun addJavascriptInterface(obj: Any, name: String) {
        // An interface added after a page has loaded is available to the page only from the next
        // load.
        webView.addJavascriptInterface(obj, name)
    }

    override fun removeJavascriptInterface(name: String) {
        webView.removeJavascriptInterface(name)
    }

    override fun setWebContentsDebugEnabled(enabled: Boolean) {
        // A static, process-wide switch that affects every WebView in the app, not just this one.
        WebView.setWebContentsDebuggingEnabled(enabled)
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun canGoBack(): Boolean = webView.canGoBack()

    override fun goBack() {
        webView.goBack()
    }

    override fun destroy() {
        // Extra data is dropped before the view is destroyed; the object is not usable afterwards.
        extraData.clear()
        webView.destroy()
    }

    /**
     * Wraps a snapshot of the history taken now; later navigation does not change it.
     */
    fun copyBackForwardList(): IWebBackForwardList = DefaultWebBackForwardList(webView.copyBackForwardList())

    private inner class ClientAdapter : WebViewClient() {
        // A getter rather than a stored field, so every callback sees the most recently set
        // client.
        private val client: IWebViewClient?
            get() = webViewClient

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With no client, false lets the WebView load the url itself.
            return client?.shouldOverrideUrlLoading(this@FusionBaseWebView, WebResourceRequestImpl(request)) ?: false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            client?.onPageStarted(this@FusionBaseWebView, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            client?.onPageFinished(this@FusionBaseWebView, url)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val answer = client?.shouldInterceptRequest(this@FusionBaseWebView, WebResourceRequestImpl(request))
            // Runs on a background thread. Only an answer whose origin entity is an android
            // WebResourceResponse is used; any other answer, or none, returns null, and the
            // WebView then loads the request itself.
            return answer?.getOriginEntity() as? WebResourceResponse
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            client?.onReceivedError(this@FusionBaseWebView, WebResourceRequestImpl(request), IWebResourceErrorImpl(error))
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            client?.onReceivedHttpError(
                this@FusionBaseWebView, WebResourceRequestImpl(request), WebResourceResponseImpl(errorResponse))
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            // The platform default handles the request only when no client is set.
            client?.onReceivedClientCertRequest(this@FusionBaseWebView, ClientCertRequestImpl(request))
                ?: super.onReceivedClientCertRequest(view, request)
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            client?.onReceivedHttpAuthRequest(this@FusionBaseWebView, HttpAuthHandlerImpl(handler), host, realm)
                ?: super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // Returning false with no client tells the platform the crash was not handled, and the
            // app process is then ended.
            return client?.onRenderProcessGone(this@FusionBaseWebView, RenderProcessGoneDetailImpl(detail)) ?: false
        }

        override fun onSafeBrowsingHit(
            view: WebView?,
            request: WebResourceRequest?,
            threatType: Int,
            callback: SafeBrowsingResponse?
        ) {
            client?.onSafeBrowsingHit(
                this@FusionBaseWebView, WebResourceRequestImpl(request), threatType, SafeBrowsingResponseImpl(callback))
                ?: super.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    private inner class ChromeAdapter : WebChromeClient() {
        private val client: IWebChromeClient?
            get() = chromeClient

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            client?.onProgressChanged(this@FusionBaseWebView, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            client?.onReceivedTitle(this@FusionBaseWebView, title)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Returning false with no client lets the platform log the message itself.
            return client?.onConsoleMessage(ConsoleMessageImpl(consoleMessage)) ?: false
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning false with no client lets the WebView show its own dialog; a client that
            // returns true must confirm or cancel the result.
            return client?.onJsAlert(this@FusionBaseWebView, url, message, JsResultImpl(result)) ?: false
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return client?.onJsConfirm(this@FusionBaseWebView, url, message, JsResultImpl(result)) ?: false
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            return client?.onJsPrompt(this@FusionBaseWebView, url, message, defaultValue, JsPromptResultImpl(result))
                ?: false
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // With no client, the platform default denies the request.
            client?.onPermissionRequest(PermissionRequestImpl(request)) ?: super.onPermissionRequest(request)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            client?.onGeolocationPermissionsShowPrompt(origin, GeolocationPermissionsCallbackImpl(callback))
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            client?.onShowCustomView(view, CustomViewCallbackImpl(callback))
        }

        override fun onHideCustomView() {
            client?.onHideCustomView()
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Only the declared type changes, to fit ValueCallbackImpl; the same callback object
            // is passed on.
            @Suppress("UNCHECKED_CAST")
            val callback = ValueCallbackImpl(filePathCallback as ValueCallback<Array<Uri>?>?)
            // Returning true means the client owns the callback and must answer it; returning
            // false with no client opens no chooser.
            return client?.onShowFileChooser(this@FusionBaseWebView, callback, FileChooserParamsImpl(fileChooserParams))
                ?: false
        }
    }
}
