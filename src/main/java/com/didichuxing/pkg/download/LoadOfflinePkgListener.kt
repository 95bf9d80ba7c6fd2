/*
 * success carries the manifest and the resource-path map passed on from the download; fail carries
 * a code and a message.
 */
package com.didichuxing.pkg.download

import com.didichuxing.pkg.download.pojo.ManifestBean

/** Result of OfflinePkgMgr.getPkgManifestAsyn: the downloaded package's manifest, or an error. */
interface LoadOfflinePkgListener {
    fun success(manifestBean: ManifestBean, map: Map<String, String>?)

    fun fail(errorCode: Int, errorMsg: String)
}
