/*
 * Holds a prepared Glide request with its target ImageView as a no-argument function, so the load
 * starts only when the holder invokes it.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayLoadAction1(private val requestBuilder: RequestBuilder<*>,
                         private val errorHolder: Int,
                         private val placeHolder: Int,
                         private val callback: ImageLoader.DisplayCallback?,
                         private val useFadeAnim: Boolean,
                         private val shape: ImageLoader.Shape,
                         private val view: ImageView) : () -> Unit {

    /**
     * Glide's into replaces any earlier request on this view and must be called on the main
     * thread.
     */
    override fun invoke() {
        requestBuilder.into(view)
    }
}
