/*
 * Keeps the last requested URL and hands loading to the view's Glide request manager, catching any
 * exception.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import helper.GlideHelper

/**
 * An ImageView that loads its picture from a URL through Glide. An empty URL clears the picture.
 */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var url: String? = null
        private set

    fun load(url: String?) {
        this.url = url
        if (url.isNullOrEmpty()) {
            // Clearing cancels any pending request, so an older load cannot fill the view after
            // the URL was emptied.
            runCatching { GlideHelper.getViewRequestManager(this)?.clear(this) }
            setImageDrawable(null)
            return
        }
        // Exceptions are caught, and a null request manager skips the load; url is already updated
        // in either case.
        runCatching { GlideHelper.getViewRequestManager(this)?.load(url)?.into(this) }
    }

    /** Same as [load]. */
    fun loadImage(url: String?) = load(url)
}
