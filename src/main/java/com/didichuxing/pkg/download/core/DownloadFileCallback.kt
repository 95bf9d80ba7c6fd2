/*
 * Handles the result of one file download. A non-empty error message goes to the listener with
 * code -9977. Otherwise the manifest takes the package version and the package is saved. The
 * listener then gets the manifest and the resource path, and only after that is the resource type
 * marked.
 */
package com.didichuxing.pkg.download.core

import android.text.TextUtils
import com.didichuxing.pkg.download.http.Response
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import e20.DownloadListener
import g20.HttpCallback
import h20.Logger
import java.io.File

class DownloadFileCallback(val name: String, val listener: DownloadListener, val manifest: ManifestBean, val pkg: UpdateBean.PkgsBean, val file: File) : HttpCallback() {

    override fun onHttpFinish(response: Response) {
        if (!TextUtils.isEmpty(response.errorMsg)) {
            Logger.log("DownloadMgr downloadFile下载失败：$name,${response.errorMsg}")
            listener.onError(-9977, response.errorMsg!!)
        } else {
            Logger.log("DownloadMgr downloadFile下载成功：$name")
            //保存最新数据
            manifest.localVersion = pkg.version
            PkgRepository.database().savePkg(pkg)

            // Set before onSuccess so the listener receives the manifest with its file path
            // already filled in.
            manifest.localPath = file.absolutePath
            listener.onSuccess(manifest, DownloadMgr.getResourcePath(manifest.resource, pkg.type))

            DownloadMgr.markResourceType(manifest.resource, pkg.type)
        }
    }
}
