/*
 * Sends ad tracking URLs as POST requests, one task per URL handed to ThreadUtils.execute.
 * doSendReq filters the list and calls doSendAdReq for each entry, which asks isAddTimePram
 * whether to attach the server time as "st" before building the request. Responses go to a
 * DefaultNetRequestCallback.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.DefaultNetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.business.api.ServerTimeManager
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ThreadUtils
import kotlin.jvm.JvmStatic

object HomeAdTrackHelper {

    private const val RESOURCE_HOST = "adtrack.example"

    private fun doSendAdReq(reqUrl: String) {
        ThreadUtils.execute {
            val builder = NetRequest.Builder()
            if (isAddTimePram(reqUrl)) {
                builder.addParam("st", ServerTimeManager.getInstance().timeService.currentTimeInMillis())
            }
            val request = builder.url(reqUrl).method(NetRequestType.POST)
                    .needEncrypt(false).needCache(false).build()
            NetRequestManager.getInstance()
                    .sendRequest(request, DefaultNetRequestCallback())
        }
    }

    private fun isAddTimePram(reqUrl: String): Boolean {
        val uri = Uri.parse(reqUrl)
        uri?.apply {
            val host = uri.host
            // The comparison is exact, so a subdomain such as "a.adtrack.example" does not match.
            if (!TextUtils.isEmpty(host) && RESOURCE_HOST == host) {
                return true
            }
        }
        return false
    }

    /**
     * 触发广告上报
     */
    @JvmStatic
    fun doSendReq(tracks: ArrayList<String>?) {
        // A null or empty list sends nothing, and empty entries are skipped one by one.
        if (tracks != null && tracks.size > 0) {
            for (resUrl in tracks) {
                if (StringUtils.isEmpty(resUrl)) {
                    continue
                }
                doSendAdReq(resUrl)
            }
        }
    }
}
