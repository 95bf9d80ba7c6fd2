package com.didi.onehybrid.api.core

/** The settings of a web view (android.webkit.WebSettings), as properties. */
interface IWebSettings {

    enum class PluginState { ON, ON_DEMAND, OFF }

    enum class RenderPriority { NORMAL, HIGH, LOW }

    var pluginState: PluginState
    var javaScriptEnabled: Boolean
    var allowFileAccess: Boolean
    var loadsImagesAutomatically: Boolean
    var useWideViewPort: Boolean
    var builtInZoomControls: Boolean
    var defaultTextEncodingName: String?
    var domStorageEnabled: Boolean
    var cacheMode: Int
    var javaScriptCanOpenWindowsAutomatically: Boolean
    var renderPriority: RenderPriority
    var mixedContentMode: Int
    var userAgentString: String?
}
