/*
 * download builds an okhttp GET and enqueues it on a lazily built shared client with a 15 s
 * connect and 30 s read timeout. The body is read on okhttp's thread, and every result is posted
 * to the main thread through Schedulers.runOnMain. Local failures carry errno -1, while HTTP
 * failures carry the status code and message.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Fetches the body of a voice message URL (used as given, it comes with the message) with okhttp and
 * answers on the main thread: the URL and the bytes, or the URL and a local error.
 */
class VoiceDownloadRequest {

    fun download(callback: NetRequestCallback<ByteArray>, url: String) {
        // okhttp rejects a malformed URL with IllegalArgumentException; that is reported as an
        // error without sending anything.
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            Schedulers.runOnMain(Runnable { callback.onReceiveError(url, BaseNetResponse(-1, e.message)) })
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Schedulers.runOnMain(Runnable { callback.onReceiveError(url, BaseNetResponse(-1, e.message)) })
            }

            override fun onResponse(call: Call, response: Response) {
                val bytes: ByteArray? = try {
                    // use closes the response whether or not reading succeeds. Non-2xx statuses, a
                    // null body and read errors all leave bytes null.
                    response.use { if (it.isSuccessful) it.body()?.bytes() else null }
                } catch (e: IOException) {
                    null
                }
                Schedulers.runOnMain(Runnable {
                    if (bytes != null) {
                        callback.onReceiveResponse(url, bytes)
                    } else {
                        // A read failure on a 2xx response is reported with that status, e.g.
                        // errno 200.
                        callback.onReceiveError(url, BaseNetResponse(response.code(), response.message()))
                    }
                })
            }
        })
    }

    private companion object {
        /**
         * Built on first use and shared by every download.
         */
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }
}
