/*
 * Callbacks for a request delivered to a custom target rather than an ImageView; the placeholder
 * and error drawables arrive with the load events and may be null.
 */
package com.didi.nav.driving.glidewrapper.target

import android.graphics.drawable.Drawable

/**
 * Receives the result of an image request made through RequestWrapperBuilder.into(TargetWrapper),
 * together with the load and lifecycle events of the request. Only onResourceReady has to be
 * implemented.
 */
interface TargetWrapper<R> {
    fun onLoadStarted(placeholder: Drawable?) {}

    fun onResourceReady(resource: R)

    fun onLoadCleared(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}
