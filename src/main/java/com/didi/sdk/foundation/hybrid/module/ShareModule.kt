/*
 * Sends the page's share text to the app named by WECHAT_PACKAGE and answers the callback once.
 */
package com.didi.sdk.foundation.hybrid.module

import android.content.ActivityNotFoundException
import android.content.Intent
import bridge.CallbackFunction
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject

/**
 * The page's "share to WeChat" bridge call: title, content and url of the json are sent to the
 * WeChat app. The callback gets {"errno":0} when WeChat was started, {"errno":1,"errmsg":...} when
 * not (no page, or WeChat not installed).
 */
class ShareModule(private val hybridContainer: HybridContainer) {

    fun shareToWechat(json: JSONObject, callback: CallbackFunction?) {
        val result = JSONObject()
        val activity = hybridContainer.activity
        if (activity == null) {
            result.put("errno", 1)
            result.put("errmsg", "page is gone")
            callback?.onCallBack(result)
            return
        }
        // Empty fields are skipped: title "A", no content and url "u" give "A" and "u" joined by a
        // newline.
        val text = listOf(json.optString("title"), json.optString("content"), json.optString("url"))
            .filter { it.isNotEmpty() }
            .joinToString("\n")
        // setPackage limits the intent to that one app, so when it is missing startActivity throws
        // ActivityNotFoundException instead of showing a chooser.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .setPackage(WECHAT_PACKAGE)
            .putExtra(Intent.EXTRA_SUBJECT, json.optString("title"))
            .putExtra(Intent.EXTRA_TEXT, text)
        // The start runs on the UI thread, so on this path the callback is also called there; when
        // the page is gone it was called on the caller's thread.
        activity.runOnUiThread {
            try {
                activity.startActivity(intent)
                result.put("errno", 0)
            } catch (e: ActivityNotFoundException) {
                HybridSpiDepsApi.log("ShareModule - WeChat not installed")
                result.put("errno", 1)
                result.put("errmsg", "wechat not installed")
            }
            callback?.onCallBack(result)
        }
    }

    companion object {
        const val WECHAT_PACKAGE = "com.tencent.mm"
    }
}
