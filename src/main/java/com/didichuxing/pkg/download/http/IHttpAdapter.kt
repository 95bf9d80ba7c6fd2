/*
 * Lets the host supply the GET call that DownloadMgr.get then uses in place of its own.
 */
package com.didichuxing.pkg.download.http

/** A host-given HTTP GET for the package download; when absent the SDK's own client is used. */
interface IHttpAdapter {
    fun get(url: String): Response
}
