/*
 * Helpers the download module uses to find its bundle folder and to split an archive url into a
 * Retrofit base url and a relative path.
 */
package com.didi.drn.download.pkg.utils

import android.content.Context
import com.didi.sdk.foundation.net.NetHost
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.HttpUrl

/** filesDir/DRNBundles, made when missing. */
internal fun getBundlesPath(context: Context): String = getDRNBundlesPath(context)

/** The handler of uncaught failures in the module's coroutines (logs them). */
internal fun getExceptionHandler(): CoroutineExceptionHandler = exceptionHandler

/**
 * The scheme, host and port of this url, ending in "/", as Retrofit's base url; the host follows
 * the project's host setting (NetHost).
 */
internal fun String.getBaseUrl(): String {
    val url = HttpUrl.get(NetHost.apply(this))
    return HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port()).build().toString()
}

/** The path and query of this url, without the leading "/", relative to [getBaseUrl]. */
internal fun String.getRelativePath(): String {
    val url = HttpUrl.get(this)
    val path = url.encodedPath().removePrefix("/")
    return url.encodedQuery()?.let { "$path?$it" } ?: path
}
