package com.didi.onehybrid.api.wrapper

import android.net.Uri

/** A resource request of a page (android.webkit.WebResourceRequest) plus its parsed query. */
interface IWebResourceRequest : IOriginEntity {
    fun getUrl(): Uri?

    /** Same as [getUrl]. */
    fun url(): Uri? = getUrl()

    fun getUrlHost(): String?
    fun isForMainFrame(): Boolean
    fun getRequestHeaders(): Map<String, String>?
    fun getRequestQuery(): Map<String, String>?
    fun isRedirect(): Boolean
    fun getMethod(): String?
    fun hasGesture(): Boolean
}
