/*
 * Sends ad tracking URLs. doSendReq walks a list and skips empty entries. It posts each remaining
 * URL on a background task, unencrypted and asynchronous, with AdTrackCallback. An "st"
 * server-time param is added only when the URL's host equals RESOURCE_HOST.
 */
package com.peltelin.driver.splash.api

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.AdTrackCallback
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.utils.TimeUtils
import java.util.ArrayList

object AdTrackHelper {

    private const val RESOURCE_HOST = "ads.service.example"

    private fun doSendAdReq(reqUrl: String) {
        ThreadUtils.execute {
            val builder = NetRequest.Builder()
            if (isAddTimePram(reqUrl)) {
                builder.addParam("st", TimeUtils.getServerTime())
            }
            val request = builder.setUrl(reqUrl)
                    .setMethod(NetRequestType.POST)
                    .setEncrypt(false)
                    .setSync(false)
                    .build()
            NetManager.getInstance().execute(request, AdTrackCallback())
        }
    }

    private fun isAddTimePram(reqUrl: String): Boolean {
        var result = false
        val url: Uri? = Uri.parse(reqUrl)
        if (url != null) {
            val host = url.host
            // Exact, case-sensitive string match on the parsed host, so subdomains and other hosts
            // never qualify.
            if (!TextUtils.isEmpty(host) && RESOURCE_HOST == host) {
                result = true
            }
        }
        return result
    }

    fun doSendReq(tracks: ArrayList<String>?) {
        // A null or empty list sends nothing. Each non-empty URL gets its own task, so one failure
        // does not stop the others.
        if (tracks != null && tracks.size > 0) {
            for (url in tracks) {
                if (StringUtils.isEmpty(url)) {
                    continue
                }
                doSendAdReq(url)
            }
        }
    }
}
