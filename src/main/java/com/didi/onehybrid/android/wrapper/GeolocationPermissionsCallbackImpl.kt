/*
 * Forwards a geolocation permission decision to the wrapped platform callback, and drops it when
 * no callback is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.GeolocationPermissions
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback

class GeolocationPermissionsCallbackImpl(val origin: GeolocationPermissions.Callback?) :
    IGeolocationPermissionsCallback {

    override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
        // The parameter origin shadows the property, so this.origin is needed to reach the wrapped
        // callback.
        this.origin?.invoke(origin, allow, retain)
    }

    override fun getOriginEntity(): Any? = origin
}
