package com.didi.onehybrid.api.wrapper

/** Answers a page's geolocation request (GeolocationPermissions.Callback). */
interface IGeolocationPermissionsCallback : IOriginEntity {
    fun invoke(origin: String?, allow: Boolean, retain: Boolean)
}
