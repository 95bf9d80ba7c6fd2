/*
 * Creates a web view by first taking one from a shared pool and otherwise building a new
 * FusionBaseWebView. A pooled view whose context is a MutableContextWrapper is rebound to the
 * caller's context. A new view gets such a wrapper around the caller's context.
 */
package com.didi.onehybrid.android.factory

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.pool.WebViewPoolHolder
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.twohundredfortyninejqmaw.IWebViewFactory
import com.didi.onehybrid.util.log.Logger2

open class FusionWebViewFactory : IWebViewFactory {

    private val TAG = "FusionWebViewFactory"

    override fun createWebView(context: Context): IWebView {
        // A null result means the pool had no view, and that case falls through to building a new
        // view below.
        val webView = WebViewPoolHolder.SharedPool.obtain()
        // A pooled web view is rebound to the caller's context
        val webViewContext = (webView?.view)?.context
        if (webViewContext is MutableContextWrapper) {
            webViewContext.baseContext = context
        }
        Logger2.log(TAG, "web pool is hit ${webView != null}")
        // The wrapper gives a new view the same rebindable context that the check above looks for
        // on pooled views.
        return webView ?: FusionBaseWebView(MutableContextWrapper(context))
    }

}
