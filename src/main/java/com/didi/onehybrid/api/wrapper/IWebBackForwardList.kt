package com.didi.onehybrid.api.wrapper

/** The page history of a web view (android.webkit.WebBackForwardList). */
interface IWebBackForwardList : IOriginEntity {
    fun getCurrentIndex(): Int
    fun getCurrentItem(): IWebHistoryItem?
    fun getItemAtIndex(index: Int): IWebHistoryItem?
    fun getSize(): Int
}
