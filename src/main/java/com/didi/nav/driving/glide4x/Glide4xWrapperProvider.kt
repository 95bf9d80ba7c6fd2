/*
 * Loads images on Glide 4 in three steps. manager picks the RequestManager from the builder's
 * scope, request chooses the decode type and loads the url, and options maps the builder's integer
 * codes and -1 sentinels onto RequestOptions. The into and preload entry points differ in how they
 * fall back when there is no scope and in how sizes reach Glide.
 */
package com.didi.nav.driving.glide4x

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.didi.nav.driving.glide4x.adapter.CustomTargetAdapter
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.RoundRectTransformation
import com.didi.sdk.business.api.AppContextProvider
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.security.MessageDigest

/**
 * The image provider on Glide 4: a RequestWrapperBuilder's options become a Glide request, scoped
 * to the builder's fragment, activity, view or context (else the image view's, else the app's).
 */
@ServiceProvider(GlideWrapperProvider::class)
class Glide4xWrapperProvider : GlideWrapperProvider {

    override fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        // -1 means no override, and each side falls back to Target.SIZE_ORIGINAL on its own; for
        // example, overrideWidth 200 with overrideHeight -1 asks for a width of 200 at the
        // original height.
        val width = if (builder.overrideWidth != -1) builder.overrideWidth else Target.SIZE_ORIGINAL
        val height = if (builder.overrideHeight != -1) builder.overrideHeight else Target.SIZE_ORIGINAL
        request(builder, manager(builder) ?: appManager()).into(CustomTargetAdapter(targetWrapper, width, height))
    }

    override fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView) {
        // When the builder has no scope, the image view's own manager is used, so the request
        // follows the lifecycle of that view's host.
        request(requestBuilder, manager(requestBuilder) ?: Glide.with(imageView)).into(imageView)
    }

    override fun <R> preload(builder: RequestWrapperBuilder<R>) {
        val request = request(builder, manager(builder) ?: appManager())
        // The preload is sized only when both preload sides are set; otherwise Glide preloads at
        // the original size.
        if (builder.preloadWidth != -1 && builder.preloadHeight != -1) {
            request.preload(builder.preloadWidth, builder.preloadHeight)
        } else {
            request.preload()
        }
    }

    override fun pauseRequests(builder: GlideWrapperBuilder) {
        // This acts on the app-context manager, whatever the builder holds.
        appManager().pauseRequests()
    }

    override fun resumeRequests(builder: GlideWrapperBuilder) {
        appManager().resumeRequests()
    }

    private fun appManager(): RequestManager = Glide.with(AppContextProvider.getInstance().appContext)

    private fun manager(builder: RequestWrapperBuilder<*>): RequestManager? {
        // The first non-null scope wins, in this order from fragments down to a plain context;
        // null tells callers to use their own fallback.
        builder.xFragment?.let { return Glide.with(it) }
        @Suppress("DEPRECATION")
        builder.fragment?.let { return Glide.with(it) }
        builder.fragmentActivity?.let { return Glide.with(it) }
        builder.activity?.let { return Glide.with(it) }
        builder.view?.let { return Glide.with(it) }
        builder.context?.let { return Glide.with(it) }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> request(builder: RequestWrapperBuilder<R>, manager: RequestManager): RequestBuilder<R> {
        // Unknown codes decode as Bitmap; the cast is unchecked, so R has to match the type picked
        // here.
        val typed = when (builder.mdDecoDeType) {
            RequestWrapperBuilder.AS_DRAWABLE -> manager.asDrawable()
            RequestWrapperBuilder.AS_FILE -> manager.asFile()
            RequestWrapperBuilder.AS_GIF -> manager.asGif()
            else -> manager.asBitmap()
        } as RequestBuilder<R>
        return typed.load(builder.url).apply(options(builder))
    }

    private fun options(builder: RequestWrapperBuilder<*>): RequestOptions {
        var options = RequestOptions()
            .diskCacheStrategy(diskCacheStrategy(builder.diskCacheStrategy))
            .skipMemoryCache(builder.isSkipMemory)
        // -1 marks an unset error or placeholder resource, which is then left off.
        if (builder.errResId != -1) options = options.error(builder.errResId)
        if (builder.placeHolderResId != -1) options = options.placeholder(builder.placeHolderResId)
        // Unlike into with a target, override is applied here only when both sides are set.
        if (builder.overrideWidth != -1 && builder.overrideHeight != -1) {
            options = options.override(builder.overrideWidth, builder.overrideHeight)
        }
        // Codes outside 1 to 5 and 9 leave the options without a shape transformation.
        options = when (builder.downsampleStrategy) {
            1 -> options.centerCrop()
            2 -> options.centerInside()
            3 -> options.optionalFitCenter()
            4 -> options.circleCrop()
            5 -> options.fitCenter()
            9 -> options.transform(BorderCircleCrop(builder.borderWidth, builder.borderColor))
            else -> options
        }
        val transformations = builder.transformations
        if (!transformations.isNullOrEmpty()) {
            options = options.transform(*transformations.map<Any, Transformation<Bitmap>> {
                // Only RoundRectTransformation keeps its meaning, as RoundedCorners with the same
                // radius; any other wrapper transformation becomes a CenterCrop.
                if (it is RoundRectTransformation) RoundedCorners(it.radius) else CenterCrop()
            }.toTypedArray())
        }
        return options
    }

    /**
     * Codes other than 0, 2, 4 and 5, including 1 and 3, fall back to AUTOMATIC.
     */
    private fun diskCacheStrategy(code: Int): DiskCacheStrategy = when (code) {
        0 -> DiskCacheStrategy.DATA
        2 -> DiskCacheStrategy.NONE
        4 -> DiskCacheStrategy.ALL
        5 -> DiskCacheStrategy.RESOURCE
        else -> DiskCacheStrategy.AUTOMATIC
    }

    /** Circle crop with a ring of [borderWidth] px in [borderColor] along its edge. */
    private class BorderCircleCrop(private val borderWidth: Float, private val borderColor: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Glide's circle crop runs first and returns a bitmap from the pool; the ring is then
            // drawn onto that bitmap in place.
            val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
            // A width of zero or less skips the ring and leaves a plain circle crop.
            if (borderWidth > 0) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = borderWidth
                    color = borderColor
                }
                val radius = minOf(circle.width, circle.height) / 2f
                // A stroke is centred on its path, so the path sits half a width inside the edge;
                // for example, a 100 px circle with border 4 has radius 50 and a path at 48,
                // painting from 46 to 50.
                Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius - borderWidth / 2, paint)
            }
            return circle
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The key includes the width and the colour, so each border variant is cached apart
            // from the others and from a plain circle crop.
            messageDigest.update("BorderCircleCrop$borderWidth$borderColor".toByteArray())
        }

        /**
         * Glide compares transformations when it builds memory cache keys, so an equal width and
         * colour must compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean =
            other is BorderCircleCrop && other.borderWidth == borderWidth && other.borderColor == borderColor

        override fun hashCode(): Int = 31 * borderWidth.hashCode() + borderColor
    }
}
