package com.didi.onehybrid.business.delegate

import com.didi.onehybrid.api.core.IWebView

/**
 * The page's delegate, kept as the web view's extra data "webDelegate": told while the page loads
 * and when it has loaded.
 */
interface AS_FILE {
    fun onLoading()

    fun onLoadFinished(webView: IWebView?)
}
