/*
 * Exposes the platform WebSettings through IWebSettings. Most properties read and write the
 * wrapped settings directly, so a change shows on the web view at once, and a read reflects values
 * set elsewhere.
 */
package com.didi.onehybrid.android.core

import android.webkit.WebSettings
import com.didi.onehybrid.api.core.IWebSettings

/** [IWebSettings] over the android web view's settings. */
@Suppress("DEPRECATION")
class FusionWebSettings(private val settings: WebSettings) : IWebSettings {

    /**
     * Kept only in this object and never passed to the platform settings; a read returns the last
     * value assigned, ON by default.
     */
    override var pluginState: IWebSettings.PluginState = IWebSettings.PluginState.ON

    override var javaScriptEnabled: Boolean
        get() = settings.javaScriptEnabled
        set(value) {
            settings.javaScriptEnabled = value
        }

    /**
     * Controls file access inside the web view; the platform default is false for apps targeting
     * API 30 or later.
     */
    override var allowFileAccess: Boolean
        get() = settings.allowFileAccess
        set(value) {
            settings.allowFileAccess = value
        }

    override var loadsImagesAutomatically: Boolean
        get() = settings.loadsImagesAutomatically
        set(value) {
            settings.loadsImagesAutomatically = value
        }

    override var useWideViewPort: Boolean
        get() = settings.useWideViewPort
        set(value) {
            settings.useWideViewPort = value
        }

    override var builtInZoomControls: Boolean
        get() = settings.builtInZoomControls
        set(value) {
            settings.builtInZoomControls = value
        }

    override var defaultTextEncodingName: String?
        get() = settings.defaultTextEncodingName
        set(value) {
            settings.defaultTextEncodingName = value
        }

    /**
     * Pages that use localStorage or sessionStorage need this on; the platform default is off.
     */
    override var domStorageEnabled: Boolean
        get() = settings.domStorageEnabled
        set(value) {
            settings.domStorageEnabled = value
        }

    /**
     * Takes the platform LOAD_* constants, such as LOAD_DEFAULT or LOAD_CACHE_ELSE_NETWORK.
     */
    override var cacheMode: Int
        get() = settings.cacheMode
        set(value) {
            settings.cacheMode = value
        }

    override var javaScriptCanOpenWindowsAutomatically: Boolean
        get() = settings.javaScriptCanOpenWindowsAutomatically
        set(value) {
            settings.javaScriptCanOpenWindowsAutomatically = value
        }

    /** Render priority is gone from the platform settings (API 18); it is only kept here. */
    override var renderPriority: IWebSettings.RenderPriority = IWebSettings.RenderPriority.NORMAL

    /**
     * Takes the platform MIXED_CONTENT_* constants, which decide whether an https page may load
     * http resources.
     */
    override var mixedContentMode: Int
        get() = settings.mixedContentMode
        set(value) {
            settings.mixedContentMode = value
        }

    override var userAgentString: String?
        get() = settings.userAgentString
        set(value) {
            // Setting null restores the platform's default user agent.
            settings.userAgentString = value
        }
}
