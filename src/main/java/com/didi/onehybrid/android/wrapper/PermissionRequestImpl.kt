/*
 * Wraps a platform PermissionRequest so that the requesting origin, the requested resources and
 * the grant or deny answer go through IPermissionRequest. Each call returns null or does nothing
 * when no request is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.net.Uri
import android.webkit.PermissionRequest
import com.didi.onehybrid.api.wrapper.IPermissionRequest

class PermissionRequestImpl(val origin: PermissionRequest?) : IPermissionRequest {

    override fun getOrigin(): Uri? = origin?.origin

    override fun getResources(): Array<String?>? {
        return origin?.resources
    }

    override fun grant(resources: Array<String?>?) {
        // The resources array is handed to the platform request as given.
        origin?.grant(resources)
    }

    override fun deny() {
        origin?.deny()
    }

    override fun getOriginEntity(): Any? = origin
}
