/*
 * Tears down web views by pausing page media, detaching and destroying the view, and returns
 * whether a view was given.
 */
package com.didi.sdk.foundation.hybrid.twohundredfortyninejqmaw

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {
    companion object {
        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            return view?.run {
                // Script pauses each audio and video element, catching and logging per-element
                // errors in the page console.
                this.loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();")
                this.clearFocus()
                (this.parent as? ViewGroup)?.removeView(this)
                this.removeAllViews()
                this.destroy()
                true
            } ?: false
        }

        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            return view?.run {
                // Generic teardown runs first, then the FusionWebView-specific call; the result is
                // true for any non-null view.
                destroyWebView(view)
                view.twohundredfortyninettojobdjq()
                true
            } ?: false
        }
    }

}
