/*
 * Resource lookups and view styling through the app context of AppContextProvider. When that
 * context is null, each lookup falls back to an empty string or 0 instead of throwing. parseColor
 * falls back through getColor, and both gradient methods end in the top-level applyGradient with a
 * two-entry list, so they always set a gradient rather than a solid fill.
 */
package com.didi.sdk.foundation.tools

import androidx.annotation.StringRes
import com.didi.sdk.business.api.AppContextProvider

/**
 * Styling helpers over the app's resources.
 */
object ViewStyleUtils {

    /** The string of the app's resources, or "" while there is no app context. */
    @JvmStatic
    fun getString(@StringRes resId: Int): String =
        AppContextProvider.getInstance().appContext?.getString(resId) ?: ""

    /** The colour of the app's resources, or transparent (0) while there is no app context. */
    @JvmStatic
    fun getColor(@androidx.annotation.ColorRes resId: Int): Int =
        AppContextProvider.getInstance().appContext?.let { androidx.core.content.ContextCompat.getColor(it, resId) } ?: 0

    /** Sets styled text (spans kept) on the view; a null view is ignored. */
    @JvmStatic
    fun setSpannableText(view: android.widget.TextView?, text: CharSequence?) {
        // SPANNABLE asks the view to store the text as a Spannable, so its spans survive and can
        // be changed later.
        view?.setText(text, android.widget.TextView.BufferType.SPANNABLE)
    }

    /**
     * The colour of a text such as "#FA6528"; the colour resource [defColorRes] when the text is
     * empty or no colour.
     */
    @JvmStatic
    fun parseColor(color: String?, @androidx.annotation.ColorRes defColorRes: Int): Int {
        // Null or empty text goes straight to the fallback, skipping the parse.
        if (!color.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read, such as
            // "FA6528" without "#". runCatching swallows it and control falls through to the
            // resource colour, while a successful parse returns from the whole function.
            runCatching { return android.graphics.Color.parseColor(color) }
        }
        // This is also 0 when there is no app context, since getColor falls back.
        return getColor(defColorRes)
    }

    /**
     * Gives [drawable] a gradient from [startColor] to [endColor] in [orientation] and the corner
     * radii (px) top-left, top-right, bottom-right, bottom-left; returns it.
     */
    @JvmStatic
    fun applyGradient(
        drawable: android.graphics.drawable.GradientDrawable,
        startColor: Int,
        endColor: Int,
        orientation: android.graphics.drawable.GradientDrawable.Orientation,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): android.graphics.drawable.GradientDrawable =
        applyGradient(drawable, listOf(startColor, endColor), orientation, topLeft, topRight, bottomRight, bottomLeft)

    /** Same as [applyGradient]. */
    @JvmStatic
    fun getGradientDrawable(
        drawable: android.graphics.drawable.GradientDrawable,
        startColor: Int,
        endColor: Int,
        orientation: android.graphics.drawable.GradientDrawable.Orientation,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): android.graphics.drawable.GradientDrawable =
        applyGradient(drawable, startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)

    /** The pixel size of a dimension of the app's resources, or 0 while there is no app context. */
    @JvmStatic
    fun getDimensionPixelSize(@androidx.annotation.DimenRes resId: Int): Int =
        AppContextProvider.getInstance().appContext?.resources?.getDimensionPixelSize(resId) ?: 0
}
