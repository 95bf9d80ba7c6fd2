/*
 * Saves a resource's type through DownloadMgr when run as a Runnable.
 */
package com.didichuxing.pkg.download.core

class ResourceTypeRunnable(val resource: String, val type: String) : Runnable {
    override fun run() {
        DownloadMgr.saveResourceType(resource, type)
    }
}
