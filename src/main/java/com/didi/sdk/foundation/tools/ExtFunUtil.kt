/*
 * Kotlin extension helpers for Android UI code: guarded fragment navigation, text setting with
 * empty or hidden fallbacks, color parsing with fallbacks, gradient drawable setup, view
 * inflation, dp conversion, and resource and drawable lookup. The four navigation helpers all use
 * isInvalidFragment as a gate and wrap the call in runCatching, so a null fragment, an invalid
 * fragment or a thrown exception yields null. Resource helpers resolve through
 * ContextHolder.getContext(). parseColorOrDefault feeds setGradientColorList, while toColorCompat
 * backs parseColorOrResource and tintDrawableRes.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.LatLngUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getActivity

/**
 * A fragment counts as invalid when it is null, is being removed, or is not attached, so the
 * navigation helpers skip it in any of these states.
 */
fun Fragment?.isInvalidFragment(): Boolean {
    return this == null || isRemoving || !isAdded
}

/**
 * A null POI, or coordinates that LatLngUtil.isValid rejects, both count as invalid.
 */
fun MapServiceProvider.Poi?.isInvalidPoi(): Boolean {
    return this == null || !LatLngUtil.isValid(latitude, longitude)
}

/**
 * Returns popBackStack's result on success, which is true only if something was popped, and null
 * if the fragment is null or invalid or if any call throws.
 */
fun Fragment?.popBackStackSafely(): Boolean? {
    return runCatching {
        this?.takeUnless { it.isInvalidFragment() }
            ?.findNavController()
            ?.popBackStack()
    }.getOrNull()
}

/**
 * Works like popBackStackSafely but pops back to destinationId; with inclusive true, that
 * destination is removed as well.
 */
fun Fragment?.popBackStackToSafely(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    return runCatching {
        this?.takeUnless { it.isInvalidFragment() }
            ?.findNavController()
            ?.popBackStack(destinationId, inclusive)
    }.getOrNull()
}

/**
 * Returns the shown text, or the result of [emptyStyleSetter] when the text is blank.
 */
@JvmOverloads
fun TextView.setTextOrEmpty(str: CharSequence?,
                            styleSetter: ((TextView) -> Unit)? = null,
                            emptyStyleSetter: ((TextView) -> Unit)? = null,
): Any? {
    // A null string and a string that TextUtil.isEmpty accepts both map to null, so both take the
    // empty branch.
    val resultText = str?.let { if (TextUtil.isEmpty(it.toString())) null else it }
    // The also block returns the non-null text, so the elvis branch below runs only for the empty
    // case.
    return resultText?.also {
        text = it
        styleSetter?.invoke(this)
    } ?: run {
        // Clears any earlier text before emptyStyleSetter runs, so the setter sees an empty view.
        text = ""
        emptyStyleSetter?.invoke(this)
    }
}

/**
 * Returns the shown text, or Unit from the hide branch, which is why the return type is Any.
 */
@JvmOverloads
fun TextView.setTextOrHide(str: CharSequence?, styleSetter: ((TextView) -> Unit)? = null): Any {
    val resultText = str?.let { if (TextUtil.isEmpty(it.toString())) null else it }
    return resultText?.also {
        text = it
        styleSetter?.invoke(this)
        // Visibility is restored on each call because an earlier empty call may have set the view
        // to GONE.
        this.visibility = View.VISIBLE
    } ?: run {
        // The earlier text stays set while the view is gone.
        this.visibility = View.GONE
    }
}

/**
 * Returns Unit on success, or null if the fragment is invalid or navigate throws, for example when
 * the action does not exist from the current destination.
 */
fun Fragment?.navigateSafely(navDirections: NavDirections): Unit? {
    return runCatching {
        this?.takeUnless { it.isInvalidFragment() }
            ?.findNavController()
            ?.navigate(navDirections)
    }.getOrNull()
}

/**
 * Navigation is skipped when the current destination already equals resId, so a repeated call,
 * such as a double tap, does not push a duplicate entry.
 */
fun Fragment?.navigateToIdSafely(@IdRes resId: Int, @Nullable args: Bundle? = null): Unit? {
    return runCatching {
        this?.takeUnless { it.isInvalidFragment() }
            ?.findNavController()
            ?.let { navController ->
                if (navController.currentDestination?.id != resId) navController else null
            }
            ?.navigate(resId, args)
    }.getOrNull()
}

/**
 * Any string that Color.parseColor rejects, such as "#12345", falls back to default, and so does
 * null; "#FF0000" gives 0xFFFF0000.
 */
fun String?.parseColorOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int {
    return this?.let {
        runCatching { Color.parseColor(it) }.getOrDefault(default)
    } ?: default
}

/**
 * Zero and negative values are treated as no resource and give transparent; a positive value that
 * is not a color resource makes getColor throw.
 */
fun Int.toColorCompat(): Int =
    if (this <= 0) Color.TRANSPARENT
    else ContextCompat.getColor(ContextHolder.getContext(), this)

/**
 * default is a resource id, resolved through toColorCompat only when the string is null or fails
 * to parse.
 */
fun String?.parseColorOrResource(@ColorRes default: Int = android.R.color.transparent): Int {
    return this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default.toColorCompat()) }
        ?: default.toColorCompat()
}

inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    configLiveData: T.() -> Unit = {}
): T {
    // ViewModelProvider returns the instance already kept in the owner's store, so configLiveData
    // runs on every call, including calls that get an existing instance.
    return ViewModelProvider(owner).get(T::class.java).apply { configLiveData() }
}

@JvmOverloads
fun GradientDrawable.setGradientStartEndFourCorners(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
): GradientDrawable {
    // Equal colors give a solid fill; different colors give a two-stop gradient.
    if (startColor == endColor) setColor(startColor)
    else colors = intArrayOf(startColor, endColor)

    orientation = gradientOrientation
    // cornerRadii takes eight values as x/y pairs in the order top-left, top-right, bottom-right,
    // bottom-left; each corner repeats one value, so its arc is circular.
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

/**
 * Uses a gradient when at least two colors are given, otherwise the first color as a solid fill.
 */
@JvmOverloads
fun GradientDrawable.setGradientColorList(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
): GradientDrawable {
    colorStrList?.let {
        // Only lists with two or more entries take the gradient path.
        it.takeIf { it.size >= 2 }
    }?.apply {
        // Each entry is parsed separately, so null or unparsable entries become transparent; for
        // example, ["#FF0000", null] gives a red-to-transparent gradient.
        colors = map { it.parseColorOrDefault() }.toIntArray()
        orientation = gradientOrientation
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        // This returns from the whole function and skips the solid-fill path.
        return this@setGradientColorList
    }

    // For a null list, an empty list or a null first entry, the fill is left unchanged and only
    // the orientation and corners are applied.
    colorStrList?.getOrNull(0)?.let { color -> setColor(color.parseColorOrDefault()) }
    orientation = gradientOrientation
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
    configLiveData: T.() -> Unit = {}
): T {
    // Same as getViewModel, with the receiver used as the owner.
    return ViewModelProvider(this)[T::class.java].apply { configLiveData() }
}

/**
 * Inflates this layout resource with the application context.
 */
fun <T : View> Int.inflateFromContext(
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T {
    // The cast to T is unchecked, so a wrong T fails with ClassCastException only where the result
    // is used as a concrete type.
    return LayoutInflater.from(ContextHolder.getContext())
        .inflate(this, parent, attachToParent) as T
}

/**
 * Passing this group as the parent lets the root's XML layout params apply even when the view is
 * not attached.
 */
fun <T : View> ViewGroup.inflateChild(
    @LayoutRes layout: Int,
    attachToParent: Boolean = false
): T = LayoutInflater.from(context).inflate(layout, this, attachToParent) as T

fun <T : View> View.inflateFromView(
    @LayoutRes layout: Int,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T = LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T

/**
 * If wrapColor returns null, the result is an empty spannable; otherwise the wrapped string is
 * parsed in legacy HTML mode.
 */
fun String?.toColoredHtml(color: String): Spanned =
    TextUtil.wrapColor(this, color)?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
        ?: SpannableString("")

/**
 * Uses the system display metrics; for example, 16 at density 2.0 gives 32f.
 */
fun Number.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * toInt truncates, so 1.5 dp at density 1.5 gives 2.25 and then 2.
 */
fun Number.dpToPxInt(): Int = dpToPx().toInt()

fun Int.getStringResOrEmpty(): String {
    // Non-positive ids are treated as no resource.
    if (this <= 0) return ""
    return ContextHolder.getContext().getString(this)
}

fun Int.getFormattedString(vararg params: Any?): String {
    if (this <= 0) return ""
    return ContextHolder.getContext().resources.getString(this, *params)
}

@JvmOverloads
fun Int.tintDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(ContextHolder.getContext(), this)
        ?: return null
    // The drawable is mutated before tinting so the tint does not spread to other drawables that
    // share its constant state; a null colorInt returns the drawable untouched.
    return colorInt?.let {
        drawable.mutate().also { mutable ->
            DrawableCompat.setTint(mutable, it)
        }
    } ?: drawable
}

@JvmOverloads
fun Int.tintDrawableRes(@ColorRes colorResId: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(ContextHolder.getContext(), this)
        ?: return null
    // A non-positive colorResId resolves to a transparent tint.
    return colorResId?.let {
        drawable.mutate().also { mutable ->
            DrawableCompat.setTint(mutable, it.toColorCompat())
        }
    } ?: drawable
}

@JvmOverloads
fun Int.loadDrawableWithAlpha(alpha: Float): Drawable? {
    val drawable = ContextCompat.getDrawable(ContextHolder.getContext(), this)
        ?: return null
    return drawable.mutate().apply {
        // alpha is clamped to the range 0 to 1 and then scaled, so 0.5 gives 127 because 127.5 is
        // truncated.
        this.alpha = (255 * alpha.coerceIn(0f, 1f)).toInt()
    }
}

fun Int.getDimensionPx(): Int {
    // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a nonzero size.
    return ContextHolder.getContext().resources.getDimensionPixelSize(this)
}

/**
 * A null view, or a context that is neither an Activity nor a ContextWrapper, yields null.
 */
fun View?.findActivity(): Activity? =
    when (this?.context) {
        is Activity -> this?.context as Activity
        // Every wrapper layer is unwrapped, by the tools' twin.
        is ContextWrapper -> this.getActivity()
        else -> null
    }

/**
 * A null receiver gives an empty spannable; otherwise TextUtil.highlight applies color to
 * targetSymbol.
 */
fun String?.highlightText(
    targetSymbol: String, @ColorInt color: Int
): Spannable = this?.let {
    TextUtil.highlight(it, targetSymbol, color)
} ?: SpannableString("")

/**
 * The dimension resource's size in whole pixels, e.g. R.dimen._11_dp.dimenPx.
 */
val Int.dimenPx: Int
    get() = getDimensionPx()
