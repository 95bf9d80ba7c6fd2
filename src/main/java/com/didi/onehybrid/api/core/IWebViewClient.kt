package com.didi.onehybrid.api.core

import com.didi.onehybrid.api.wrapper.IClientCertRequest
import com.didi.onehybrid.api.wrapper.IHttpAuthHandler
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail
import com.didi.onehybrid.api.wrapper.ISafeBrowsingResponse
import com.didi.onehybrid.api.wrapper.IWebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/** Load callbacks of a web view (android.webkit.WebViewClient) over the wrapper types. */
interface IWebViewClient {
    fun shouldOverrideUrlLoading(view: IWebView?, request: IWebResourceRequest?): Boolean

    fun onPageStarted(view: IWebView?, url: String?)

    fun onPageFinished(view: IWebView?, url: String?)

    fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse?

    fun onReceivedError(webView: IWebView?, request: IWebResourceRequest, error: IWebResourceError)

    fun onReceivedHttpError(
        webView: IWebView?,
        request: IWebResourceRequest,
        errorResponse: IWebResourceResponse
    )

    /** Default as the web view's: no certificate is given. */
    fun onReceivedClientCertRequest(view: IWebView?, request: IClientCertRequest) {
        request.cancel()
    }

    /** Default as the web view's: the auth request is cancelled. */
    fun onReceivedHttpAuthRequest(view: IWebView?, handler: IHttpAuthHandler, host: String?, realm: String?) {
        handler.cancel()
    }

    /** Default as the web view's: not handled (the app's process is ended). */
    fun onRenderProcessGone(view: IWebView?, detail: IRenderProcessGoneDetail): Boolean = false

    /** Default as the web view's: the warning page is shown. */
    fun onSafeBrowsingHit(
        view: IWebView?,
        request: IWebResourceRequest,
        threatType: Int,
        callback: ISafeBrowsingResponse
    ) {
        callback.showInterstitial(true)
    }
}
