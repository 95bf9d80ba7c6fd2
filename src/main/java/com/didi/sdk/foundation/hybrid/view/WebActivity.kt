/*
 * Hosts one web page: onCreate builds the web view through WebViewInitializer, links its function
 * items, extends the user agent, registers the delegate, white-screen checker, JS bridges and
 * engine modules, stacks the view under a progress bar and only then loads the URL. The load is
 * reported before it starts and again from onLoadFinished. Back presses walk the page history
 * first. onDestroy tears the web view down and clears the reference, so webView and fusionView
 * return null from then on.
 */
package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.factory.FusionWebViewFactory
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.FUSION_UA
import com.didi.onehybrid.business.WEB_DELEGATE
import com.didi.onehybrid.business.WHITE_CHECKER
import com.didi.onehybrid.business.assemble.WebViewInitializer
import com.didi.onehybrid.business.delegate.AS_FILE
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.function.error.ErrorViewItem
import com.didi.onehybrid.business.function.intercept.ResourceInterceptor
import com.didi.onehybrid.business.setting.SettingsSupervisor
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import com.didi.sdk.foundation.hybrid.HybridInit
import com.didi.sdk.foundation.hybrid.WebUtils
import com.didi.sdk.foundation.hybrid.twohundredfortyninejqmaw.WebViewUtils

/**
 * The app's web page screen: a Fusion web view under its progress bar, opened on the url given
 * with [EXTRA_URL] (or as the intent's data) after the H5 params policy. The page gets the bridge
 * kfDriverAndroidJSBridge, the registered engine modules, and the white-screen check; its resources
 * run through the engine's resource chain.
 */
open class WebActivity : FragmentActivity(), HybridContainer, AS_FILE {

    /**
     * Set once in onCreate and cleared in onDestroy; every accessor reads it null-safely.
     */
    private var iWebView: IWebView? = null

    /**
     * Kept for onLoadFinished, which falls back to it when the web view reports no URL.
     */
    private var pageUrl: String? = null

    /**
     * Once the activity is destroyed, callers of the container get null instead of a dead
     * activity.
     */
    override val activity: FragmentActivity?
        get() = if (isDestroyed) null else this

    /**
     * Null when there is no web view or its view is not a FusionWebView.
     */
    override val webView: FusionWebView?
        get() = iWebView?.view as? FusionWebView

    /** The container's web view, as the engine sees it. */
    val fusionView: IWebView?
        get() = iWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any use of FusionEngine below.
        HybridInit.ensure(this)

        // The extra wins over the intent data; with neither, url is null and no page is loaded.
        val url = intent.getStringExtra(EXTRA_URL) ?: intent.dataString
        pageUrl = url
        val runtimeInfo = FusionRuntimeInfo(url)

        val root = FrameLayout(this)
        val indicator = WebProgressIndicator(this)
        val head = FunctionItem()
        // The same head item is passed for both chain slots; its next items are attached
        // afterwards because ErrorViewItem needs the finished web view.
        val web = WebViewInitializer(this).init(FusionWebViewFactory(), head, head, indicator)
        iWebView = web

        // Resulting chain: head, then ErrorViewItem, then ResourceInterceptor, which share
        // runtimeInfo for this URL.
        head.next = ErrorViewItem(web, indicator, runtimeInfo)
            .append(ResourceInterceptor(SettingsSupervisor(this, web.webSettings), runtimeInfo))

        val agentUa = FusionEngine.getInstance().businessAgent.getBusinessUA()
        // Null or empty parts are dropped, so a missing business UA adds no trailing space, e.g.
        // "base FUSION_UA" instead of "base FUSION_UA ".
        web.webSettings.userAgentString = listOf(web.webSettings.userAgentString, FUSION_UA, agentUa)
            .filter { !it.isNullOrEmpty() }
            .joinToString(" ")

        web.putExtraData(WEB_DELEGATE, this)
        val whiteChecker = WhiteCheckUtil()
        web.putExtraData(WHITE_CHECKER, whiteChecker)
        web.addJavascriptInterface(whiteChecker, WhiteCheckUtil.JS_NAME)
        web.addJavascriptInterface(JsCallHandler(this), JsCallHandler.JS_BRIDGE_NAME)
        FusionEngine.exportModules(web, this)

        (web.view.parent as? ViewGroup)?.removeView(web.view)
        root.addView(web.view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added after the web view so the bar draws over it; the height is 3 dp in pixels, e.g.
        // density 2.75 gives 8 px.
        root.addView(indicator.bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (3 * resources.displayMetrics.density).toInt()))
        setContentView(root)

        if (!url.isNullOrEmpty()) {
            WebUtils.reportPreLoad(url)
            // When filterUrl returns null the unfiltered URL is loaded.
            web.loadUrl(WebUtils.instance.filterUrl(url) ?: url)
        }
    }

    override fun onLoading() {
    }

    override fun onLoadFinished(webView: IWebView?) {
        WebUtils.reportHasLoad(webView?.url ?: pageUrl)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val web = iWebView
        // Steps back through the page history; the activity closes only when there is none.
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Called while the reference is still set, because the webView getter reads it.
        WebViewUtils.destroyFusionWebView(webView)
        iWebView = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"

        @JvmStatic
        fun intent(context: Context, url: String): Intent {
            return Intent(context, WebActivity::class.java).putExtra(EXTRA_URL, url)
        }
    }
}
