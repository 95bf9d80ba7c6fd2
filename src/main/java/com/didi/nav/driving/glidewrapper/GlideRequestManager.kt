/*
 * Routes image requests built by RequestWrapperBuilder to the GlideWrapperProvider found by the
 * service loader, through a lazily built singleton. Each entry point passes the builder to the
 * provider with its ImageView or TargetWrapper, or submits it as a preload. When no provider is
 * found, every call only logs a warning and returns.
 */
package com.didi.nav.driving.glidewrapper

import android.util.Log
import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * Hands the requests collected by RequestWrapperBuilder to the image provider registered for
 * GlideWrapperProvider (service loader). With no provider registered the request is dropped.
 */
class GlideRequestManager private constructor() {

    /**
     * Looked up once, on the first request; a null result is cached too, so all later calls keep
     * dropping their requests.
     */
    private val provider: GlideWrapperProvider? by lazy {
        ServiceLoader.load(GlideWrapperProvider::class.java).get()
    }

    fun <R> into(builder: RequestWrapperBuilder<R>, imageView: ImageView) {
        val p = provider ?: return noProvider()
        p.into(builder, imageView)
    }

    fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        val p = provider ?: return noProvider()
        p.into(builder, targetWrapper)
    }

    /**
     * Submits a preload request (builder.isPreload is set by the caller).
     */
    fun <R> submit(builder: RequestWrapperBuilder<R>) {
        val p = provider ?: return noProvider()
        p.preload(builder)
    }

    private fun noProvider() {
        Log.w(TAG, "no GlideWrapperProvider registered, request dropped")
    }

    companion object {
        private const val TAG = "GlideRequestManager"

        @JvmStatic
        val instance: GlideRequestManager by lazy { GlideRequestManager() }
    }
}
