/*
 * Builds a new DownloadHandler each time it is invoked as a function, and supplies a dispatcher
 * callback that passes the end event to DownloadMgr's handler.
 */
package com.didichuxing.pkg.download.core

// Creates the handler held by DownloadMgr.downloadHandler.
object DownloadHandlerFactory : () -> DownloadHandler {
    override fun invoke(): DownloadHandler {
        return DownloadHandler()
    }

    class DownloadHandlerCallback : DownloadDispatcher.DownloadCallback {
        override fun onStart() {

        }

        override fun onEnd() {
            DownloadMgr.downloadHandler.onEnd()
        }
    }
}
