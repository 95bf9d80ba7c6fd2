package com.didi.onehybrid.api

/**
 * The load-progress bar of a web page: shown with the progress while the page loads, hidden and
 * reset when it is done.
 */
interface IWebIndicator {
    var visibility: Int
    var progress: Int
    fun reset()
}
