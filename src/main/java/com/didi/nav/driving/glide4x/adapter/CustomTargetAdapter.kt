/*
 * Bridges Glide's CustomTarget callbacks to an optional TargetWrapper, so code written against the
 * wrapper receives load and lifecycle events. Each callback forwards unchanged. Load-start,
 * load-fail, start, stop and destroy first run the Glide base behavior, while resource-ready and
 * cleared only forward.
 */
package com.didi.nav.driving.glide4x.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

/**
 * Width and height go to CustomTarget as the size Glide loads for.
 */
internal class CustomTargetAdapter<T>(private val mTargetWrapper: TargetWrapper<T>?, width: Int, height: Int) : CustomTarget<T>(width, height) {
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The transition is dropped; the wrapper only gets the resource.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        mTargetWrapper?.onResourceReady(resource)
    }

    /**
     * CustomTarget leaves this callback unimplemented, so there is no super call.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onStart() {
        super.onStart()
        mTargetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mTargetWrapper?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

}
