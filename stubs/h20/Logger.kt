/*
 * Stand-in for the offline-package SDK's logger (h20.Logger, renamed maker internal): the host's logger
 * when one is given, else android.util.Log.
 */
package h20

import android.util.Log
import com.didichuxing.pkg.download.core.PkgDownloadManager

object Logger {
    @JvmStatic
    fun log(msg: String) {
        val sink = PkgDownloadManager.getInstance().logger
        if (sink != null) sink.log(msg) else Log.d("pkgdownload", msg)
    }
}
