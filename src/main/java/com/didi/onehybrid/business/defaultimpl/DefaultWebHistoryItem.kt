/*
 * Adapts a platform WebHistoryItem to IWebHistoryItem by forwarding each getter to the wrapped
 * item; getOriginEntity returns that wrapped item itself.
 */
package com.didi.onehybrid.business.defaultimpl

import android.graphics.Bitmap
import android.webkit.WebHistoryItem
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

class DefaultWebHistoryItem(private val delegate: WebHistoryItem) : IWebHistoryItem {
    override fun getFavicon(): Bitmap? = delegate.favicon

    override fun getOriginEntity(): Any? = delegate

    override fun getOriginalUrl(): String? = delegate.originalUrl

    override fun getTitle(): String? = delegate.title

    override fun getUrl(): String? = delegate.url

}
