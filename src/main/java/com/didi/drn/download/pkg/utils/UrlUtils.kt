/*
 * Shared helpers for the download code: coroutine error logging, a process-wide sequence counter,
 * a builder that fills a result and hands it to a callback, and parsers that take URL strings
 * apart.
 */
package com.didi.drn.download.pkg.utils

import com.didi.drn.download.pkg.model.BundleDownloadResult
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Uncaught coroutine exceptions are printed and also written to the download log.
 */
val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
    DownloadLogger.log("--> throwable = $throwable")
}
/**
 * Being atomic, concurrent increments never return duplicate values. It starts at 0, so the first
 * call returns 1.
 */
internal val counter = AtomicInteger(0)

internal fun incrementCounter(): Int {
    return counter.incrementAndGet()
}

// 先由 result 填充结果，再回调给接收者
internal fun ((BundleDownloadResult?) -> Unit).result(result: BundleDownloadResult.() -> Unit) {
    val bundleDownloadResult = BundleDownloadResult()
    result(bundleDownloadResult)
    this.invoke(bundleDownloadResult)
}

internal fun String.baseUrl(): String {
    val url = URL(this)
    return "${url.protocol}://${url.host}"
}

internal fun String.path(): String {
    val url = URL(this)
    return url.path
}

@Throws(MalformedURLException::class)
internal fun String.getFileNameFromUrl(): String {
    val url = URL(this)
    val path = url.path
    val fileName = path.substring(path.indexOf('/') + 1)
    return fileName
}
