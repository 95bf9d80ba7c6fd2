/*
 * Null-tolerant Kotlin extensions for Android UI code. Resource lookups on a nullable Context fall
 * back to 0, null or an empty string when the context is null or the lookup throws. Glide image
 * loads likewise do nothing on a null context and swallow exceptions. View helpers change the
 * existing layout params in place and then assign them back, so the view lays out again. Text
 * helpers set a gradient shader on a TextView's paint, or hand highlighting to HighlightUtil and
 * hide the view when the input is null or blank.
 */
@file:JvmName("ConstantKit")

package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Returns 0, a fully transparent color, when the context is null or the lookup throws, so callers
 * cannot tell a failure from a real 0 color.
 */
@ColorInt
fun Context?.getColorSafely(@ColorRes colorId: Int): Int
    = (try { this?.let { ContextCompat.getColor(it, colorId); } } catch (exception: Throwable) { null } ?: (0));

fun Context?.getDrawableSafely(@DrawableRes drawableId: Int): Drawable?
        = (try { this?.let { ContextCompat.getDrawable(it, drawableId); } } catch (exception: Throwable) { null } ?: (null));

/**
 * Gives an empty string for a null context or a missing resource.
 */
fun Context?.getStringSafely(@StringRes strId: Int): String
        = (try { this?.getString(strId) } catch (exception: Throwable) { null } ?: (""));

fun Context?.loadImage(url: String?, imageView: ImageView) {
    try {
        // Both a null context and any load exception leave the ImageView unchanged.
        this?.let { Glide.with(it).load(url).into(imageView) }
    } catch (exception: Exception) { }
}

/**
 * Assumes the view already has layout params; assigning them back makes the view lay out again.
 */
fun View.setWidth(px: Int) { layoutParams = layoutParams.apply { this.width = px } }
fun View.setHeight(px: Int) { layoutParams = layoutParams.apply { this.height = px } }
fun View.setSize(widthPx: Int, heightPx: Int) { layoutParams = layoutParams.apply { this.width = widthPx;this.height = heightPx } }
/**
 * Only takes effect when the params are MarginLayoutParams; otherwise nothing changes.
 */
fun View.setMarginStart(px: Int) {  (layoutParams as? ViewGroup.MarginLayoutParams)?.apply { this.marginStart = px }?.let { layoutParams = it }}

/**
 * 传入 Int.MIN_VALUE 的边距保持不变
 * @param startPx Int
 * @param topPx Int
 * @param endPx Int
 * @param bottomPx Int
 */
fun View.setMargin(startPx: Int = Int.MIN_VALUE,
                   topPx: Int = Int.MIN_VALUE,
                   endPx: Int = Int.MIN_VALUE,
                   bottomPx: Int = Int.MIN_VALUE) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Int.MIN_VALUE means keep the current margin, and any other value, even a negative one,
        // is applied. For example, setMargin(topPx = 8) changes only topMargin.
        if (startPx > Int.MIN_VALUE) { this.marginStart = startPx; }
        if (topPx > Int.MIN_VALUE) { this.topMargin = topPx; }
        if (endPx > Int.MIN_VALUE) { this.marginEnd = endPx; }
        if (bottomPx > Int.MIN_VALUE) { this.bottomMargin = bottomPx; }
    }?.let {
        layoutParams = it
    }
}

fun String?.isHttpUrl() = (this?.lowercase()?.startsWith("http") ?: false)

fun Context?.loadResourceImage(@DrawableRes drawable: Int = 0, imageView: ImageView) {
    try {
        this?.let { Glide.with(it).load(drawable).into(imageView) }
    } catch (exception: Exception) { }
}

fun Context?.loadImageWithPlaceholder(url: String?,
                                      @DrawableRes placeholder: Int = 0,
                                      imageView: ImageView) {
    // The placeholder shows both while the image loads and if the load fails.
    this?.let {
        (try { Glide.with(it).load(url).placeholder(placeholder).error(placeholder).into(imageView) } catch (exception: Exception) { null })
    }
}

fun Context?.loadImageIntoTarget(url: String?,
                                      @DrawableRes placeholder: Int = 0,
                                      target: Target<Drawable>) {
    this?.let {
        (try { Glide.with(it).load(url).placeholder(placeholder).error(placeholder).into(target) } catch (exception: Exception) { null })
    }
}

/**
 * [TextView]内容渐变色
 * @receiver TextView
 * @param startColor Int
 * @param endColor Int
 */
fun TextView.setGradientColor(startColor: Int, endColor: Int) {
   // The gradient's width is estimated as text size times character count. For 14px text of 5
   // characters, the gradient runs diagonally from (0,0) to (70,14), and CLAMP holds the end color
   // past that point.
   val width = paint.textSize * text.length
   val height = paint.textSize
   val linearGradient = LinearGradient(0F, 0F, width, height, startColor, endColor, Shader.TileMode.CLAMP)
   paint?.shader = linearGradient
}

/**
 * 构建高亮文本
 * @receiver String?
 * @param color Int
 * @param dp Int
 * @param font Typeface?
 * @param isBold Boolean
 * @return CharSequence
 */
fun String?.buildHighlightText(
        @ColorInt color: Int = Color.TRANSPARENT,
        dp: Int = 0, font: Typeface? = null,
        isBold: Boolean = false): CharSequence? = this?.let {
        HighlightUtil.highlightWithTextSize(it, dp, color, font, isBold, null)
}

/**
 * 给[TextView]设置高亮的内容
 * @param input CharSequence?
 * @param color Int
 * @param dp Int
 * @param font Typeface?
 * @param isBold Boolean
 * @return Boolean
 */
fun TextView.highLight(
        input: CharSequence?,
        @ColorInt color: Int = Color.parseColor("#FE01A2"),
        dp: Int = 0, font: Typeface? = null,
        isBold: Boolean = false,
        secondPart: HighlightUtil.HighlightRange? = null,
        emptyAction: ((tv: TextView) -> Unit)? = null): Boolean = input?.let {
    // Blank input runs emptyAction if one is given, otherwise hides the view, and returns false.
    if (it.isBlank()) {
        (emptyAction?.invoke(this) ?: (run { visibility = View.GONE; }))
        return@let false
    }
    // secondPart is passed through to HighlightUtil, while buildHighlightText always passes null.
    text = HighlightUtil.highlightWithTextSize(it.toString(), dp, color, font, isBold, secondPart)
    // Makes the view visible again, since an earlier blank or null call may have hidden it.
    visibility = View.VISIBLE
    true
} ?: (false).also { (emptyAction?.invoke(this) ?: (run { visibility = View.GONE; })) }
