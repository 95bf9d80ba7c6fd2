/*
 * Receives log lines; PkgDownloadManager.logger yields null when the provider's getLogger throws.
 */
package com.didichuxing.pkg.download.log

/** A host-given log sink of the package download. */
interface Logger {
    fun log(msg: String)
}
