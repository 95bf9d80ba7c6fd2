/*
 * Hosts a plain WebView in a fragment. onCreate reads the arguments, onCreateView builds a title
 * bar above a tagged container, and onViewCreated creates the web view, sets it up and loads the
 * url. onDestroyView removes and destroys the web view. webView and titleView exist only between
 * view creation and destruction, so subclass hooks and onBackPressed see null outside that span.
 */
package com.didi.sdk.foundation.hybrid.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A web page in a fragment. Its arguments: [ARG_URL] the page, [ARG_HAS_TITLE_BAR] whether the
 * page title is shown above it, [ARG_HAS_GO_BACK] whether [onBackPressed] steps back in the page's
 * history. A subclass may give its own view: the web view is put into its child tagged
 * [WEB_CONTAINER_TAG], or into the root when it has none. Load events reach [onPageFinished] and
 * [onReceiveError].
 */
open class HybridFragment : Fragment() {

    protected var webView: WebView? = null
        private set

    protected var url: String? = null
        private set

    private var hasTitleBar = true
    private var hasGoBack = true
    private var titleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stand: no url, with the title bar and history stepping
        // both on.
        arguments?.let {
            url = it.getString(ARG_URL)
            hasTitleBar = it.getBoolean(ARG_HAS_TITLE_BAR, true)
            hasGoBack = it.getBoolean(ARG_HAS_GO_BACK, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        if (hasTitleBar) {
            titleView = TextView(context).also { root.addView(it) }
        }
        val web = FrameLayout(context)
        web.tag = WEB_CONTAINER_TAG
        // Height 0 with weight 1 makes the web container fill whatever space the title bar leaves.
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A subclass view without the tag falls back to its root; a root that is not a ViewGroup
        // gets no web view at all, leaving webView null.
        val host = view.findViewWithTag<ViewGroup>(WEB_CONTAINER_TAG) ?: view as? ViewGroup ?: return
        val web = WebView(view.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The title bar shows the document title each time a page finishes loading.
                titleView?.text = view?.title
                this@HybridFragment.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures reach onReceiveError, so a broken image or script does
                // not; a missing error is reported with code -1.
                if (request == null || request.isForMainFrame) {
                    this@HybridFragment.onReceiveError(request?.url?.toString(), error?.errorCode ?: -1,
                        error?.description?.toString())
                }
            }
        }
        host.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = web
        // A null or empty url leaves the web view blank.
        url?.takeIf { it.isNotEmpty() }?.let { web.loadUrl(it) }
    }

    /** The page finished loading. */
    open fun onPageFinished(url: String?) {
    }

    /** The page failed to load. */
    open fun onReceiveError(url: String?, errorCode: Int, description: String?) {
    }

    /** Steps back in the page's history when allowed and possible; true when it did. */
    open fun onBackPressed(): Boolean {
        val web = webView ?: return false
        if (hasGoBack && web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Detached before it is destroyed, so the parent no longer holds a destroyed view.
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        titleView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "webview_url"
        const val ARG_HAS_TITLE_BAR = "webview_has_title_bar"
        const val ARG_HAS_GO_BACK = "webview_has_go_back"
        const val WEB_CONTAINER_TAG = "hybrid_web_container"
    }
}
