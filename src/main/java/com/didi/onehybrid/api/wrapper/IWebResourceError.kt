package com.didi.onehybrid.api.wrapper

/** A failed load (android.webkit.WebResourceError). */
interface IWebResourceError : IOriginEntity {
    fun getErrorCode(): Int
    fun getDescription(): CharSequence?
}
