/*
 * Three helpers that set up a Glide request the caller passes in: a listener that reports success
 * or failure, the caching mode, and a circle or rounded-corner crop. Each calls methods on the
 * given builder and ignores the builder they return.
 */
package com.didi.sdk.tools.imageloader.display

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * 给 Glide 请求加上回调、缓存方式和形状。
 */
internal object RequestDecorator {

    fun applyCallback(builder: RequestBuilder<Drawable>, callback: ImageLoader.Listener?) {
        // No callback means no listener is added.
        callback ?: return
        builder.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback.onFailed()
                // Returning false lets Glide go on handling the result on its target, so the
                // listener only observes.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                callback.onSuccess()
                return false
            }
        })
    }

    /** NONE caches nowhere, MEMORY only in memory; DISK keeps Glide's default (memory and disk). */
    fun applyCacheMode(builder: RequestBuilder<Drawable>, cacheMode: ImageLoader.CacheMode) {
        when (cacheMode) {
            ImageLoader.CacheMode.NONE -> builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            ImageLoader.CacheMode.MEMORY -> builder.diskCacheStrategy(DiskCacheStrategy.NONE)
            // DISK leaves the builder unchanged.
            ImageLoader.CacheMode.DISK -> Unit
        }
    }

    fun applyShape(builder: RequestBuilder<Drawable>, shape: ImageLoader.Shape?) {
        shape ?: return
        // A circle wins over a corner radius; a radius of 0 or less leaves the shape unchanged.
        if (shape.isCircle) {
            builder.circleCrop()
        } else if (shape.cornerRadiusPx > 0) {
            builder.transform(RoundedCorners(shape.cornerRadiusPx))
        }
    }
}
