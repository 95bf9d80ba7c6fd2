/*
 * Turns a FusionRequest into a FusionResponse with a blocking okhttp GET, but only for urls that
 * MimeUtil.isStaticResource accepts. The shared client is built lazily on the first static load,
 * so calls for other urls never create it. Every failure path logs through Logger2 and returns
 * null instead of throwing: a non-2xx status, a missing body or an exception.
 */
package com.didi.onehybrid.resource

import com.didi.onehybrid.model.FusionRequest
import com.didi.onehybrid.model.FusionResponse
import com.didi.onehybrid.util.MimeUtil
import com.didi.onehybrid.util.log.Logger2
import com.didi.sdk.foundation.net.NetHost
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The engine's default resource loader: static resources (scripts, styles, images, fonts) are
 * fetched with a GET through the network layer's okhttp (host setting applied), with the page's
 * headers; a successful answer is given to the web view (and so to the disk cache). Pages and
 * other requests, and failures, give null: the web view loads them itself.
 */
class HttpResourceLoader : ResourceLoader {

    /**
     * One client serves all loads; when either the connect or the read timeout passes, execute
     * throws and load returns null.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(NetHost())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    override fun load(request: FusionRequest): FusionResponse? {
        if (!MimeUtil.isStaticResource(request.url)) {
            return null
        }
        return try {
            val builder = Request.Builder().url(request.url).get()
            // header replaces any earlier value of the same name, so each page header is sent as
            // exactly one value.
            request.headers.forEach { (name, value) -> builder.header(name, value) }
            // use closes the response on every path, including the return null inside the lambda;
            // because use is inline, that returns from load itself.
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) {
                    Logger2.log(TAG, "load ${request.url} failed: ${response.code()}")
                    return null
                }
                val body = response.body() ?: return null
                val headers = HashMap<String, String>()
                // Only one value per header name is kept; when a name repeats, response.header
                // gives the last one.
                for (name in response.headers().names()) {
                    response.header(name)?.let { headers[name] = it }
                }
                // The charset comes from the Content-Type, e.g. "text/css; charset=utf-8" gives
                // "UTF-8"; without a charset the encoding is null.
                val encoding = body.contentType()?.charset()?.name()
                // body.bytes() reads the whole body into memory, the file field is always null
                // here, and an empty status message becomes "OK".
                FusionResponse(response.code(), response.message().ifEmpty { "OK" }, headers, encoding, body.bytes(), null)
            }
        } catch (e: Exception) {
            Logger2.log(TAG, "load ${request.url} failed: $e")
            null
        }
    }

    companion object {
        private const val TAG = "HttpResourceLoader"
    }
}
