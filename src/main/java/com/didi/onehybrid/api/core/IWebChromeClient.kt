package com.didi.onehybrid.api.core

import android.net.Uri
import android.view.View
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.api.wrapper.ICustomViewCallback
import com.didi.onehybrid.api.wrapper.IFileChooserParams
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback
import com.didi.onehybrid.api.wrapper.IJsPromptResult
import com.didi.onehybrid.api.wrapper.IJsResult
import com.didi.onehybrid.api.wrapper.IPermissionRequest
import com.didi.onehybrid.api.wrapper.IValueCallback

/** Page callbacks of a web view (android.webkit.WebChromeClient) over the wrapper types. */
interface IWebChromeClient {
    fun onProgressChanged(webView: IWebView?, newProgress: Int)

    fun onReceivedTitle(webView: IWebView?, title: String?)

    fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean

    /** Default as the web view's: false lets the web view show its own dialog. */
    fun onJsAlert(webView: IWebView?, url: String?, message: String?, result: IJsResult): Boolean = false

    fun onJsConfirm(webView: IWebView?, url: String?, message: String?, result: IJsResult): Boolean = false

    fun onJsPrompt(
        webView: IWebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: IJsPromptResult
    ): Boolean = false

    /** Default as the web view's: denied. */
    fun onPermissionRequest(request: IPermissionRequest) {
        request.deny()
    }

    /** Default as the web view's: no answer (the page gets none). */
    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: IGeolocationPermissionsCallback) {
    }

    /** Default as the web view's: no full-screen view is shown. */
    fun onShowCustomView(view: View?, callback: ICustomViewCallback) {
    }

    fun onHideCustomView() {
    }

    /** Default as the web view's: false, no chooser (the page's file input gets nothing). */
    fun onShowFileChooser(
        webView: IWebView?,
        filePathCallback: IValueCallback<Array<Uri>?>,
        fileChooserParams: IFileChooserParams
    ): Boolean = false
}
