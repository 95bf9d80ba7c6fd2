package com.didi.onehybrid.api.wrapper

/** Tells the page its full-screen view was hidden (WebChromeClient.CustomViewCallback). */
interface ICustomViewCallback : IOriginEntity {
    fun onCustomViewHidden()
}
