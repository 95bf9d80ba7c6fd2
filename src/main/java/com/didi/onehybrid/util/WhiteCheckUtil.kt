/*
 * Each instance holds one flag: the page's script sets domContentLoaded through the JavaScript
 * bridge, and check reads the flag for a CheckScene and writes the verdict into FusionRuntimeInfo.
 * Nothing shown resets the flag; it only goes from false to true.
 */
package com.didi.onehybrid.util

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.log.Logger2

/**
 * The white-screen check of a page. It is the page's JavaScript interface "whiteCheck" (and the web
 * view's extra data "whiteChecker"): the script injected at page finish calls onDomContentLoaded once
 * the document has loaded. A check finds a white screen when the page never said so.
 */
@Keep
class WhiteCheckUtil {

    enum class CheckScene { ON_PROGRESS_CHANGED, ON_PAGE_FINISHED, ON_DESTROY }

    /**
     * Volatile because the bridge call arrives on a JavaScript binder thread while check may run
     * on another thread.
     */
    @Volatile
    var domContentLoaded = false
        private set

    @JavascriptInterface
    fun onDomContentLoaded() {
        domContentLoaded = true
        Logger2.log(TAG, "DOMContentLoaded")
    }

    /** Records in [runtimeInfo] whether the page of [url] shows a white screen; returns that. */
    fun check(webView: IWebView, scene: CheckScene, url: String?, runtimeInfo: FusionRuntimeInfo): Boolean {
        // White means the DOM event had not arrived by this scene; the scene and the web view's
        // class only go into the log.
        val white = !domContentLoaded
        runtimeInfo.whiteScreen = white
        Logger2.log(TAG, "check $scene $url white screen $white (${webView.javaClass.simpleName})")
        return white
    }

    companion object {
        const val JS_NAME = "whiteCheck"
        private const val TAG = "WhiteCheckUtil"
    }
}
