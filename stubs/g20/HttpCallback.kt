/*
 * Stand-in for the offline-package SDK's HTTP callback (g20.HttpCallback, renamed maker internal).
 */
package g20

import com.didichuxing.pkg.download.http.Response

abstract class HttpCallback {
    abstract fun onHttpFinish(response: Response)
}
