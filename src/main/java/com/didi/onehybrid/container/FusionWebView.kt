package com.didi.onehybrid.container

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The android web view that shows a Fusion page. The container adds JavaScript interfaces to it
 * through [addJavascriptInterface], which it remembers, so that [twohundredfortyninettojobdjq] can
 * take them and its clients away again when the page is torn down.
 */
open class FusionWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private val javascriptInterfaces = LinkedHashSet<String>()

    @Volatile
    var isReleased = false
        private set

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        javascriptInterfaces.add(interfaceName)
        super.addJavascriptInterface(obj, interfaceName)
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        javascriptInterfaces.remove(interfaceName)
        super.removeJavascriptInterface(interfaceName)
    }

    /** The names of the JavaScript interfaces the container added and has not removed. */
    fun getJavascriptInterfaceNames(): Set<String> = LinkedHashSet(javascriptInterfaces)

    /**
     * Releases what the container gave this view: its JavaScript interfaces and its clients. Runs
     * once; called after the view is destroyed (WebViewUtils.destroyFusionWebView).
     */
    fun twohundredfortyninettojobdjq() {
        if (isReleased) {
            return
        }
        isReleased = true
        for (name in ArrayList(javascriptInterfaces)) {
            removeJavascriptInterface(name)
        }
        setWebChromeClient(null)
    }
}
