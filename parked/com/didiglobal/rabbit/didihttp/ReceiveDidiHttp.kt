/*
 * Installs a one-time hook into DidiHttp's redirect registry. Once Rabbit is ready and the
 * supplied Redirect accepts a request, the hook converts the DidiHttp request and client to OkHttp
 * equivalents and returns a DidiHttpCall in their place. A null return or a thrown error leaves
 * the request with DidiHttp, and errors are also reported through Redirect.onFail. The response
 * and failure helpers only log, keyed by a passed-in hash code and a short URL form.
 */
package com.didiglobal.rabbit.didihttp

import com.didiglobal.rabbit.Rabbit
import com.didiglobal.rabbit.RabbitLog
import didihttp.Request
import didihttp.Response
import didihttp.rabbit.RedirectRegistry
import java.util.concurrent.atomic.AtomicBoolean

object ReceiveDidiHttp {

    private const val TAG = "ReceiveDidiHttp"

    /**
     * Only the first start call registers the hook; later calls, even with another Redirect, are
     * ignored.
     */
    private val started = AtomicBoolean(false)
    internal var redirect: Redirect? = null

    fun start(redirect: Redirect) {
        if (started.compareAndSet(false, true)) {
            this.redirect = redirect
            // Returns an OkHttp-backed call for accepted requests; null leaves the request to DidiHttp.
            RedirectRegistry.getInstance().register { didiClient, didiRequest ->
                var url = ""
                try {
                    if (!Rabbit.instance.isReady()) {
                        return@register null
                    }
                    url = didiRequest.hostPath()
                    if (!redirect.shouldRedirect(didiRequest)) {
                        RabbitLog.logger.i(TAG, "shouldRedirect==false url=$url")
                        return@register null
                    }
                    val okRequest = RequestMapper.toOkRequest(didiRequest)
                    val okHttpClient = ClientMapper.toOkHttpClient(didiClient)
                    val call = DidiHttpCall(okHttpClient, didiRequest, okRequest)
                    RabbitLog.logger.i(TAG, "shouldRedirect==true call-${call.call().hashCode()} url=$url")
                    // Marks the request as redirected only after the call is built, and only when
                    // state() is non-null.
                    didiRequest.state()?.redirected = true
                    call
                } catch (e: Throwable) {
                    RabbitLog.logger.e(TAG, "redirect fail:${e.message} url=$url")
                    redirect.onFail(didiRequest, e)
                    null
                }
            }
        }
    }

    internal fun Request.onResponse(callHashCode: Int, response: Response) {
        val url = hostPath()
        RabbitLog.logger.i(TAG, "onResponse call-$callHashCode code=${response.code()} url=$url")
    }

    internal fun Request.onFail(callHashCode: Int, t: Throwable) {
        val url = hostPath()
        RabbitLog.logger.e(TAG, "onFail call-$callHashCode message=${t.message ?: "null"} url=$url")
    }

    private fun Request.hostPath(): String {
        val url = request().url()
        // Only protocol, host and path are joined, so any port in the URL is missing from the
        // logged value.
        return url.protocol + "://" + url.host + url.path
    }
}
