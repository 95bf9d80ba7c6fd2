/*
 * Builds a Fusion web view inside a fragment. onCreateView first makes sure the engine is started.
 * It then assembles the web view with a progress indicator and a function chain, extends its user
 * agent and registers this fragment and the JS interfaces on it. It also exports the engine's
 * modules against hybridContainer and loads the filtered url. iWebView is set only while the view
 * exists, so outside that span webView is null and goBack returns false.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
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
 * A web page inside another screen: the same Fusion web view as [WebActivity] (bridge, engine
 * modules, white-screen check, resource chain) under its progress bar, loading the url given with
 * [ARG_URL] after the H5 params policy.
 */
open class HybridWebFragment : Fragment(), AS_FILE {

    private var iWebView: IWebView? = null

    private var pageUrl: String? = null

    val webView: FusionWebView?
        get() = iWebView?.view as? FusionWebView

    /** The page's container as the bridge and the engine modules see it. */
    private val hybridContainer = object : HybridContainer {
        override val activity: FragmentActivity?
            get() = this@HybridWebFragment.activity

        override val webView: FusionWebView?
            get() = this@HybridWebFragment.webView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Must come first: the engine's business agent, read below for the user agent, is set in
        // this init.
        HybridInit.ensure(context)

        val url = arguments?.getString(ARG_URL)
        pageUrl = url
        val runtimeInfo = FusionRuntimeInfo(url)

        val root = FrameLayout(context)
        val indicator = WebProgressIndicator(context)
        val head = FunctionItem()
        val web = WebViewInitializer(context).init(FusionWebViewFactory(), head, head, indicator)
        iWebView = web

        // head leads to the error view, which is followed by the resource interceptor; both share
        // runtimeInfo built from the url.
        head.next = ErrorViewItem(web, indicator, runtimeInfo)
            .append(ResourceInterceptor(SettingsSupervisor(context, web.webSettings), runtimeInfo))

        val agentUa = FusionEngine.getInstance().businessAgent.getBusinessUA()
        // Non-empty parts are joined by spaces: the web view's own UA, FUSION_UA, then the agent's
        // UA; an empty agent UA is simply left off.
        web.webSettings.userAgentString = listOf(web.webSettings.userAgentString, FUSION_UA, agentUa)
            .filter { !it.isNullOrEmpty() }
            .joinToString(" ")

        web.putExtraData(WEB_DELEGATE, this)
        val whiteChecker = WhiteCheckUtil()
        web.putExtraData(WHITE_CHECKER, whiteChecker)
        web.addJavascriptInterface(whiteChecker, WhiteCheckUtil.JS_NAME)
        web.addJavascriptInterface(JsCallHandler(hybridContainer), JsCallHandler.JS_BRIDGE_NAME)
        FusionEngine.exportModules(web, hybridContainer)

        (web.view.parent as? ViewGroup)?.removeView(web.view)
        // The web view is first detached from any earlier parent, since a view that still has a
        // parent cannot be added again.
        root.addView(web.view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The bar is 3 dp high: at density 2.75 that is 8.25, truncated to 8 pixels.
        root.addView(indicator.bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (3 * resources.displayMetrics.density).toInt()))

        if (!url.isNullOrEmpty()) {
            WebUtils.reportPreLoad(url)
            // When filterUrl gives null the raw url is loaded; a null or empty url loads nothing
            // and reports nothing.
            web.loadUrl(WebUtils.instance.filterUrl(url) ?: url)
        }
        return root
    }

    override fun onLoading() {
    }

    override fun onLoadFinished(webView: IWebView?) {
        // Reports the url the web view ended on, or the starting url when it has none.
        WebUtils.reportHasLoad(webView?.url ?: pageUrl)
    }

    /** Goes back in the page's history; false when there is none. */
    fun goBack(): Boolean {
        val web = iWebView
        if (web != null && web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        WebViewUtils.destroyFusionWebView(webView)
        iWebView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(url: String?): HybridWebFragment {
            return HybridWebFragment().apply {
                // The url travels in the arguments, so a recreated fragment still finds it.
                arguments = Bundle().apply { putString(ARG_URL, url) }
            }
        }
    }
}
