/*
 * Loads an image resource into an ImageView through Glide, starting from a Context, a Fragment or
 * the view itself. Each of the three entry points gets a RequestManager from GlideHelper and stops
 * silently if none is returned. It then turns null options into defaults and hands everything to
 * displayRequestManager. That shared step builds one request, decorates it in a fixed order and
 * posts the final load into the view.
 */
package com.didi.sdk.tools.imageloader.display

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.Schedulers
import helper.GlideHelper

internal class Display {

    companion object {

        private const val USE_FADE_ANIM = true
        /**
         * Each entry point uses this when the caller passes a null cacheMode, so omitting it means
         * disk caching.
         */
        private val DEFAULT_CACHE_MODE = ImageLoader.CacheMode.DISK

        /**
         * Binds the request to a Context. If GlideHelper returns no manager, the method returns
         * before any request is built, so the callback is never attached and the view is left
         * unchanged.
         */
        internal inline fun <reified ResType : Any> displayContext(
            context: Context,
            view: ImageView,
            res: ResType,
            @DrawableRes @RawRes placeHolder: Int = 0,
            @DrawableRes @RawRes errorHolder: Int = 0,
            callback: ImageLoader.Listener? = null,
            cacheMode: ImageLoader.CacheMode? = null,
            useFadeAnim: Boolean? = null,
            shape: ImageLoader.Shape? = null
        ) {
            val requestManager = GlideHelper.getRequestManager(context) ?: return
            // The resolved cache mode is forwarded to displayRequestManager, which applies it to
            // the builder.
            val realCacheMode =
                cacheMode ?: DEFAULT_CACHE_MODE
            // A null useFadeAnim resolves to true, so the cross-fade is on unless the caller
            // passes false explicitly.
            val realUseFadeAnim = useFadeAnim ?: true

            displayRequestManager(
                requestManager,
                view,
                res,
                placeHolder,
                errorHolder,
                callback,
                realCacheMode,
                realUseFadeAnim,
                shape
            )
        }

        /**
         * Common pipeline for all entry points. The builder is configured in this order: error and
         * placeholder ids, listener, cache mode, optional cross-fade, then shape. Only after all
         * of that is the load started.
         */
        private inline fun <reified ResType : Any> displayRequestManager(
            reqManager: RequestManager,
            view: ImageView,
            res: ResType,
            @DrawableRes @RawRes placeHolder: Int,
            @DrawableRes @RawRes errorHolder: Int,
            callback: ImageLoader.Listener?,
            cacheMode: ImageLoader.CacheMode,
            useFadeAnim: Boolean,
            shape: ImageLoader.Shape?
        ) {
            val builder = GlideHelper.getRequest(reqManager, res)

            // Both ids reach here unchanged from the entry points, where they default to 0 when
            // the caller omits them.
            builder.error(errorHolder).placeholder(placeHolder)

            RequestDecorator.applyCallback(builder, callback)

            RequestDecorator.applyCacheMode(builder, cacheMode)

            if (useFadeAnim) {
                // Added only when the resolved flag is true. For example, a displayView call with
                // useFadeAnim = null still fades, because null was turned into true.
                builder.transition(DrawableTransitionOptions().crossFade())
            }

            RequestDecorator.applyShape(builder, shape)

            // The into call is handed to Schedulers.post instead of being run inline, and it comes
            // after every option above has been applied to the builder.
            Schedulers.post { builder.into(view) }
        }

        /**
         * Same flow as displayContext, but the request manager comes from the Fragment. A null
         * manager ends the call with nothing loaded.
         */
        internal inline fun <reified ResType : Any> displayFragment(
            fragment: Fragment,
            view: ImageView,
            res: ResType,
            @DrawableRes @RawRes placeHolder: Int = 0,
            @DrawableRes @RawRes errorHolder: Int = 0,
            callback: ImageLoader.Listener? = null,
            cacheMode: ImageLoader.CacheMode? = null,
            useFadeAnim: Boolean? = null,
            shape: ImageLoader.Shape? = null
        ) {
            val requestManager = GlideHelper.getFragmentRequestManager(fragment) ?: return
            val realCacheMode =
                cacheMode ?: DEFAULT_CACHE_MODE
            val realUseFadeAnim = useFadeAnim ?: true

            displayRequestManager(
                requestManager,
                view,
                res,
                placeHolder,
                errorHolder,
                callback,
                realCacheMode,
                realUseFadeAnim,
                shape
            )
        }

        /**
         * Gets the request manager from the target ImageView itself, so no Context or Fragment is
         * needed. A null manager ends the call early.
         */
        internal inline fun <reified ResType : Any> displayView(
            view: ImageView,
            res: ResType,
            @DrawableRes @RawRes placeHolder: Int = 0,
            @DrawableRes @RawRes errorHolder: Int = 0,
            callback: ImageLoader.Listener? = null,
            cacheMode: ImageLoader.CacheMode? = null,
            useFadeAnim: Boolean? = null,
            shape: ImageLoader.Shape? = null
        ) {
            val requestManager = GlideHelper.getViewRequestManager(view) ?: return
            val realCacheMode =
                cacheMode ?: DEFAULT_CACHE_MODE
            val realUseFadeAnim = useFadeAnim ?: true

            displayRequestManager(
                requestManager,
                view,
                res,
                placeHolder,
                errorHolder,
                callback,
                realCacheMode,
                realUseFadeAnim,
                shape
            )
        }
    }

}
