/*
 * Answers web requests from offline packages when one matches. The request URL is decoded, cut at
 * its query and looked up in OfflinePkgMgr. On a hit, the returned stream is read fully into a
 * CacheWebResource: UTF-8 charset, a MIME type guessed from the URL, and headers marking an
 * offline source and allowing any origin. On a miss, the request goes on down the interceptor
 * chain.
 */
package com.didi.onehybrid.offline

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.MimeUtil
import com.didi.onehybrid.util.log.Logger2
import com.didichuxing.pkg.download.OfflinePkgMgr
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.util.HashMap

class OfflineBundleInterceptor : WebResourceInterceptor {
    private val TAG = "OfflineBundleInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        // A null URL becomes empty, which skips the lookup and falls through to chain.proceed.
        val uriStr = request.getUrl()?.toString() ?: ""
        var bundlePathSegment: InputStream? = null
        if (uriStr.isNotEmpty()) {
            val decoderUrl = URLDecoder.decode(uriStr, Charsets.UTF_8.name())
            // drop the query part of the decoded url
            val pathSegment = decoderUrl.indexOf("?").let {
                if (it != -1) {
                    decoderUrl.substring(0, it)
                } else {
                    uriStr
                }
            }
            bundlePathSegment = OfflinePkgMgr.getInstance().getPkgOffline(pathSegment)
            Logger2.log(TAG, "try get Offline bundle path:$pathSegment")
        }
        bundlePathSegment?.run {
            val response = CacheWebResource()
            response.charset = Charsets.UTF_8.name()
            val mimeType = MimeUtil.getMimeType(uriStr)
            Logger2.log(TAG, "request url mimeType is $mimeType")
            response.mimeType = mimeType
            // use closes the package stream once it has been read, even if reading throws.
            response.data = this.use { it.readBytes() }
            response.statusCode = 1
            response.responseHeaders = HashMap<String, String>().apply {
                this["fusion_source"] = "offline"
                this["Access-Control-Allow-Origin"] = "*"
            }
            Logger2.log(TAG, "offline bundle hit  $uriStr")
            // Returning here ends the request, so later interceptors never see a hit.
            return response
        }
        // On a miss, the unchanged request is passed to the next interceptor.
        return chain.proceed(request)
    }
}
