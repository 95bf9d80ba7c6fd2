/*
 * Exposes image-saving and WeChat-sharing methods to page JavaScript through a WebView bridge,
 * working on the shared hybridContainer's activity and webView. Each entry point first hops to the
 * main thread to check the current page URL, then parses the JSON argument on a background thread
 * and hands it to ImageModule or ShareModule. An optional callback name from JavaScript is wrapped
 * into a CallbackFunction, which later formats a javascript: call and evaluates it in the WebView
 * on the UI thread.
 */
package com.didi.sdk.foundation.hybrid.view

import android.webkit.JavascriptInterface
import android.os.Looper
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONObject
import bridge.CallbackFunction

class JsCallHandler(private val hybridContainer: HybridContainer) {

    companion object {
        /**
         * For callback "cb" and param {"ok":1} this yields javascript:cb({"ok":1}); and a null
         * param yields javascript:cb();.
         */
        private const val JS_CALL_FORMAT = "javascript:%s(%s);"
        const val JS_BRIDGE_NAME = "kfDriverAndroidJSBridge"
        const val DEFAULT_LIMIT = 100
        private fun onEvaluated(s: String?) {
        }
    }

    @JavascriptInterface
    @JvmOverloads
    fun saveImage(currentImageObject: String?, callback: String? = null) {
        // JavascriptInterface methods run off the main thread, while the URL check reads
        // webView.url, which WebView requires on the UI thread.
        Schedulers.runOnMainThread {
            if (isUrlNotAllowed()) {
                HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
            } else {
                // Parsing and module work leave the main thread. A malformed JSON string throws
                // inside the try and is only logged, so the page's callback is never invoked.
                Schedulers.runInBackground {
                    try {
                        // A null argument skips the module call entirely, so no callback fires.
                        currentImageObject?.let {
                            ImageModule(hybridContainer).saveImage(
                                JSONObject(it), wrapCallback(callback))
                        }
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log(
                            "JsCallHandler - saveImage failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }


    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(shareObject: String?, callback: String? = null) {
        shareToWeChat(shareObject, callback)
    }


    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(s: String?, callback: String? = null) {
        shareToWeChat(s, callback)
    }

    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(s: String?, callback: String? = null) {
        shareToWeChat(s, callback)
    }

    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(s: String?, callback: String? = null) {
        shareToWeChat(s, callback)
    }

    /**
     * 包装回调结果
     *
     * @param callback 回调函数名
     * @return 回调对象，callback为null时返回null
     */
    private fun wrapCallback(callback: String?): CallbackFunction? {
        // Callback results are unwrapped before formatting. A single element is passed on by
        // itself, and a null array becomes an empty argument list.
        return if (callback == null) null else CallbackFunction { objects ->
            val args = when {
                objects == null -> null
                objects.size == 1 -> objects[0]
                else -> objects
            }
            callJs(callback, args)
        }
    }


    // 当前页面URL校验未通过时返回true
    private fun isUrlNotAllowed(): Boolean {
        val activity = hybridContainer.activity
        val webView = hybridContainer.webView
        // A missing activity, webView or URL counts as not allowed, so the action is cancelled and
        // logged.
        if (activity == null || webView == null || webView.url == null) {
            return true
        }
        // When skipUrlCheck returns true, every page passes. Otherwise the engine's URL checker
        // decides for this activity and URL.
        return !HybridSpiDepsApi.skipUrlCheck() && !FusionEngine.getInstance().getUrlChecker()
            .isAllowed(activity, webView.url)
    }

    //=========================================================================================================================
    //                                              调用H5的JS
    //=========================================================================================================================

    private fun runJavascript(js: String) {
        val webView = hybridContainer.webView
        webView?.evaluateJavascript(js) { value: String? -> onEvaluated(value) }
    }

    private fun callJs(callback: String, param: Any?) {
        val paramString = param?.toString() ?: ""
        val js = String.format(JS_CALL_FORMAT, callback, paramString)
        // evaluateJavascript must run on the UI thread. Background callbacks are posted through
        // the activity, and if the activity is gone the call is dropped.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // UI线程
            runJavascript(js)
        } else {
            // 非UI线程
            val activity = hybridContainer.activity
            activity?.runOnUiThread { runJavascript(js) }
        }
    }

    //=========================================================================================================================
    //                                                share
    //=========================================================================================================================

    private fun shareToWeChat(json: String?, callback: String?) {
        Schedulers.runOnMainThread {
            if (isUrlNotAllowed()) {
                HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
            } else {
                Schedulers.runInBackground {
                    try {
                        json?.let {
                            ShareModule(hybridContainer).shareToWechat(
                                JSONObject(it), wrapCallback(callback))
                        }
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log(
                            "JsCallHandler - shareWeChat failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }
}
