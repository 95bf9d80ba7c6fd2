package com.didi.onehybrid.api.wrapper

import android.graphics.Bitmap

/** One entry of the page history (android.webkit.WebHistoryItem). */
interface IWebHistoryItem : IOriginEntity {
    fun getFavicon(): Bitmap?
    fun getOriginalUrl(): String?
    fun getTitle(): String?
    fun getUrl(): String?
}
