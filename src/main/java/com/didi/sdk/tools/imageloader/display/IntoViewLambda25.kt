/*
 * Pairs a Glide request with the ImageView it should fill and exposes this as a Function0 that
 * begins the load each time it is invoked.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader
import kotlin.jvm.internal.Lambda

class IntoViewLambda25(
    private val builder: RequestBuilder<*>,
    private val errorHolder: Int,
    private val placeHolder: Int,
    private val callback: ImageLoader.DisplayCallback?,
    private val useFadeAnim: Boolean,
    private val shape: ImageLoader.Shape,
    private val view: ImageView
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Zero arity comes from Lambda(0); the body simply forwards to loadIntoView.
     */
    override fun invoke() {
        loadIntoView()
    }

    fun loadIntoView() {
        // Needs the main thread; a repeat call clears the previous request on the view and starts
        // the load again.
        builder.into(view)
    }
}
