/*
 * Creates and configures a web view in one call: init asks the factory for a view bound to the
 * stored context, applies steps that depend on the platform version, runs configureSettings on the
 * view's settings and only then attaches the given client and chrome client. Both methods are
 * open, so a subclass can override configureSettings and init still applies it in the same order.
 */
package com.didi.onehybrid.business.assemble

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.didi.onehybrid.api.IWebIndicator
import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.api.twohundredfortyninejqmaw.IWebViewFactory
import com.didi.onehybrid.util.MemoryFeatureFlag
import com.didi.onehybrid.util.log.Logger2

open class WebViewInitializer constructor(private val context: Context) {

    open fun init(
        factory: IWebViewFactory,
        webViewClient: IWebViewClient,
        chromeClient: IWebChromeClient,
        webIndicator: IWebIndicator
    ): IWebView {
        Logger2.log("WebViewInitializer init start ...")

        val webView = factory.createWebView(context)

        // Below KitKat, three JavaScript interfaces are removed by name before any page can be
        // loaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Web contents debugging is turned on only when the debug flag for the application
            // context is set; otherwise it is left as it is.
            if (MemoryFeatureFlag.isDebugEnabled(context.applicationContext)) {
                webView.setWebContentsDebugEnabled(true)
            }
        }

        val webSettings = webView.webSettings

        // Settings are applied before the clients are attached, so the view is fully configured
        // when init returns it.
        configureSettings(webSettings)
        webView.webViewClient = webViewClient
        webView.setWebChromeClient(chromeClient)

        return webView
    }

    open fun configureSettings(webSettings: IWebSettings) {
        Logger2.log("WebViewInitializer toSettings")
        webSettings.pluginState = IWebSettings.PluginState.ON
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.loadsImagesAutomatically = true
        webSettings.useWideViewPort = true

        webSettings.builtInZoomControls = false

        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.javaScriptCanOpenWindowsAutomatically = false


        // Render priority is set only below JELLY_BEAN_MR2, and mixed content mode only from
        // LOLLIPOP on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.renderPriority = IWebSettings.RenderPriority.HIGH
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

}
