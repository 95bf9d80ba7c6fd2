/*
 * Stand-in for the offline-package SDK's download listener (e20.DownloadListener, renamed maker internal).
 */
package e20

import com.didichuxing.pkg.download.pojo.ManifestBean

interface DownloadListener {
    fun onSuccess(manifest: ManifestBean, resourcePath: Map<String, String>?)

    fun onError(errorCode: Int, errorMsg: String)
}
