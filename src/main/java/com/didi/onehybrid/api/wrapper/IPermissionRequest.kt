package com.didi.onehybrid.api.wrapper

import android.net.Uri

/** A page's request for a resource such as the camera (android.webkit.PermissionRequest). */
interface IPermissionRequest : IOriginEntity {
    fun getOrigin(): Uri?
    fun getResources(): Array<String?>?
    fun grant(resources: Array<String?>?)
    fun deny()
}
