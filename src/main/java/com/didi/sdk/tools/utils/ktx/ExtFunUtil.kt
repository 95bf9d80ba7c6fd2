/*
 * Extension helpers for Android UI code: they parse color strings with fallbacks, look up string,
 * dimension, color and drawable resources through appContext, guard Navigation calls against
 * fragments that are null, being removed or not added, set or hide TextView text, convert dp to
 * pixels, inflate layouts, fetch ViewModels and configure GradientDrawable fills and corners. The
 * functions keep no shared state. Some build on each other: parseColorOrResource and
 * getTintedDrawableRes fall back through resolveColor, the navigation helpers all check
 * isFragmentInvalid, and applyGradientFromColors parses each entry with parseColorOrDefault.
 */
package com.didi.sdk.tools.utils.ktx

import android.app.Activity
import android.content.Context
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
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.tools.utils.TextUtil

// 扩展函数集合

fun String?.parseColorOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int {
    // A null receiver skips parsing. Color.parseColor throws IllegalArgumentException for strings
    // it cannot read, and runCatching turns that into the default, so "#FF0000" gives 0xFFFF0000
    // while "xyz" gives default.
    return this?.let {
        runCatching {
            Color.parseColor(it)
        }.getOrDefault(default)
    } ?: default
}

/**
 * Here default is a color resource id rather than a color int, so it goes through resolveColor,
 * where an id of 0 or less becomes Color.TRANSPARENT.
 */
fun String?.parseColorOrResource(@ColorRes default: Int = android.R.color.transparent): Int {
    return this?.let {
        runCatching {
            Color.parseColor(it)
        }.getOrDefault(default.resolveColor())
    } ?: default.resolveColor()
}

/**
 * The result is null when the fragment is invalid or when findNavController throws, for example
 * when the fragment is not inside a navigation host. Otherwise it is NavController's true or
 * false. The takeIf lambda receives a nullable Fragment, which isFragmentInvalid accepts.
 */
fun Fragment?.popBackStack(): Boolean? {
    return runCatching {
        val fragment = takeIf { !it.isFragmentInvalid() }
        fragment?.findNavController()?.popBackStack()
    }.getOrNull()
}

/**
 * With inclusive true, destinationId itself is popped as well. NavController returns false when
 * that id is not on the back stack.
 */
fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    return runCatching {
        val fragment = takeIf { !it.isFragmentInvalid() }
        fragment?.findNavController()?.popBackStack(destinationId, inclusive)
    }.getOrNull()
}

/**
 * 文本非空时设置文本并调用styleSetter，返回文本；
 * 否则清空文本并调用emptyStyleSetter
 */
@JvmOverloads
fun TextView.setTextOrEmptyWithCallbacks(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter: ((TextView) -> Unit)? = null
): Any? {
    // Null and empty input are handled the same way. The return value is str only when text was
    // set; otherwise it is the emptyStyleSetter result, or null when none was given, so callers
    // can tell the two cases apart.
    if (str == null || TextUtil.isEmpty(str.toString())) {
        this.text = ""
        return emptyStyleSetter?.invoke(this)
    }
    this.text = str
    styleSetter?.invoke(this)
    return str
}

/**
 * 文本非空时设置文本并显示，否则隐藏
 */
@JvmOverloads
fun TextView.setTextOrGoneWith(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null
): Any {
    // Empty input only hides the view and leaves its old text in place. Unit is returned instead
    // of str, which is why the return type is Any.
    if (str == null || TextUtil.isEmpty(str.toString())) {
        visibility = View.GONE
        return Unit
    }
    this.text = str
    // styleSetter runs while the view may still be GONE, before it is made visible.
    styleSetter?.invoke(this)
    visibility = View.VISIBLE
    return str
}

/**
 * Navigation is skipped when the current destination already has resId, so repeated calls do not
 * push the same destination again. The result is Unit after navigating and null when the fragment
 * is invalid, the destination matches, or navigate throws.
 */
fun Fragment?.navigateSafely(@IdRes resId: Int, @androidx.annotation.Nullable args: Bundle? = null): Unit? {
    return runCatching {
        val fragment = takeIf { !it.isFragmentInvalid() }
            ?: return@runCatching null

        fragment.findNavController()
            .takeIf { it.currentDestination?.id != resId }
            ?.navigate(resId, args)
    }.getOrNull()
}

/**
 * Unlike navigateSafely, this has no current-destination check, so the same directions can be
 * navigated twice; exceptions still become null.
 */
fun Fragment?.navigateTo(navDirections: NavDirections): Unit? {
    return runCatching {
        val fragment = takeIf { !it.isFragmentInvalid() }
            ?: return@runCatching null

        fragment.findNavController().navigate(navDirections)
    }.getOrNull()
}

/**
 * Once this == null is ruled out, Kotlin smart-casts the receiver, so isRemoving and isAdded are
 * read on a non-null fragment.
 */
fun Fragment?.isFragmentInvalid(): Boolean {
    return this == null || isRemoving || !isAdded
}

/**
 * The system display metrics are used, not a particular context's metrics. toInt truncates: 3 dp
 * at density 1.5 is 4.5, which gives 4.
 */
fun Number.dpToPxInt(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Float version, with no rounding: 3 dp at density 2.75 gives 8.25f.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * 获取字符串资源，空安全版本
 */
fun Int.getStringOrEmpty(): String {
    // 0 is never a valid resource id, so 0 and negative ids return "" without a lookup.
    return if (this <= 0) {
        ""
    } else {
        appContext.getString(this)
    }
}

/**
 * 获取格式化字符串资源，空安全版本
 */
fun Int.getStringFormatted(vararg params: Any?): String {
    return if (this <= 0) {
        ""
    } else {
        // The params are spread into Resources.getString, which formats them into the resource's
        // placeholders.
        appContext.resources.getString(this, *params)
    }
}

/**
 * 获取尺寸资源（像素）
 */
fun Int.getDimensionPx(): Int {
    // There is no id guard here, so an unknown id throws Resources.NotFoundException. The size is
    // rounded to whole pixels.
    return appContext.resources.getDimensionPixelSize(this)
}

/**
 * Ids of 0 or less give TRANSPARENT. A positive id that does not exist throws from
 * ContextCompat.getColor.
 */
fun Int.resolveColor(): Int {
    if (this <= 0) {
        return Color.TRANSPARENT
    }

    return ContextCompat.getColor(appContext, this)
}

@JvmOverloads
fun Int.getTintedDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(appContext, this) ?: return null
    return if (colorInt == null) {
        drawable
    } else {
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        drawable.mutate().apply { DrawableCompat.setTint(this, colorInt) }
    }
}

@JvmOverloads
fun Int.getTintedDrawableRes(@ColorRes colorResId: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(appContext, this) ?: return null
    return if (colorResId == null) {
        drawable
    } else {
        // A colorResId of 0 resolves to TRANSPARENT, which tints the drawable fully transparent.
        drawable.mutate().apply { DrawableCompat.setTint(this, colorResId.resolveColor()) }
    }
}

/**
 * 获取带透明度的Drawable，接收者为Drawable资源ID
 * @param alpha 透明度值 (0.0f到1.0f之间，值越大越不透明)
 * @return 带有指定透明度效果的Drawable，如果找不到资源则返回null
 */
@JvmOverloads
fun Int.getDrawableWithAlpha(alpha: Float): Drawable? {
    val drawable = ContextCompat.getDrawable(appContext, this) ?: return null
    return drawable.mutate().apply {
        // alpha is clamped before scaling: 0.5f gives 127, 1.5f gives 255 and -1f gives 0.
        this.alpha = (255 * alpha.coerceIn(0f, 1f)).toInt()
    }
}

fun String?.parseHtmlWithColor(color: String): Spanned {
    // A null result from TextUtil.wrapColor becomes an empty SpannableString, so callers never get
    // null. Html.fromHtml with flags requires API 24.
    return TextUtil.wrapColor(this, color)?.let {
        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
    } ?: SpannableString("")
}

fun String?.highlightSymbol(targetSymbol: String, @ColorInt color: Int): Spannable {
    // A null receiver, or a null result from TextUtil.highlight, gives an empty SpannableString.
    if (this != null) {
        TextUtil.highlight(this, targetSymbol, color)?.let {
            return it
        }
    }
    return SpannableString("")
}

/**
 * 扩展函数：从View获取Activity引用
 *
 * @return Activity实例，如果无法获取则返回null
 */
fun View?.getActivity(): Activity? {
    val context = this?.context
    // Activity is checked first because an Activity is itself a ContextWrapper. The sequence ends
    // at the first context that is not a wrapper, and the result is then null.
    return when {
        context is Activity -> context
        // Every wrapper layer is unwrapped (a theme wrapper may wrap another around the activity).
        context is ContextWrapper -> generateSequence<Context>(context) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is Activity } as? Activity
        else -> null
    }
}

/**
 * 扩展函数：通过View的context填充布局
 */
fun <T : View> View.inflateFromView(
    @LayoutRes layout: Int, //布局
    parent: ViewGroup? = null, // 父布局
    attachToParent: Boolean = false // 是否附加到父元素
) : T = LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T

/**
 * 通过应用Context填充布局，接收者为布局id
 * @return T
 */
fun <T : View> Int.inflateFromApp(
    parent: ViewGroup? = null, // 父布局
    attachToParent: Boolean = false // 是否附加到父元素
) : T = LayoutInflater.from(appContext).inflate(this, parent, attachToParent) as T

/**
 * 通过父元素的context填充布局，父元素即为接收者
 * @param layout Int
 * @return T
 */
fun <T : View> ViewGroup.inflateFromGroup(
    @LayoutRes layout : Int, // 布局id
    attachToParent: Boolean = false // 是否附加到父元素
): T {
    // When attachToParent is true, inflate returns the parent rather than the inflated view, so T
    // must match this ViewGroup. The unchecked cast fails at the call site if the types do not
    // match.
    return LayoutInflater.from(context).inflate(layout, this, attachToParent) as T
}

/**
 * 从owner获取ViewModel，并用configLiveData进行配置
 */
inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    configLiveData: T.() -> Unit = {}
): T {
    // ViewModelProvider returns the owner's existing instance when there is one, so configLiveData
    // runs on every call, including on a reused ViewModel.
    return ViewModelProvider(owner)[(T::class.java)].apply(configLiveData)
}

/**
 * 从接收者获取ViewModel，并用configLiveData进行配置
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
    // Same as getViewModel with the receiver as owner, so configuration is likewise repeated on
    // each call.
    return ViewModelProvider(this)[(T::class.java)].apply(configLiveData)
}

/**
 * GradientDrawable扩展函数：设置边框和圆角
 */
@JvmOverloads
fun GradientDrawable.setStrokeAndCornerRadii(
    strokeWidth: Int,
    strokeColor: Int,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // 设置边框，宽度strokeWidth，颜色strokeColor
    setStroke(strokeWidth, strokeColor)
    // 设置圆角，8个值分别对应左上、右上、右下、左下四个圆角的x/y轴半径
    // 顺序：[左上x, 左上y, 右上x, 右上y, 右下x, 右下y, 左下x, 左下y]
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius, // 左上圆角
        topRightRadius, topRightRadius, // 右上圆角
        bottomRightRadius, bottomRightRadius, // 右下圆角
        bottomLeftRadius, bottomLeftRadius // 左下圆角
    )
    return this@setStrokeAndCornerRadii // 返回自身支持链式调用
}

/**
 * GradientDrawable扩展函数：设置渐变颜色和圆角
 *
 * @param startColor 起始颜色
 * @param endColor 结束颜色，如果与起始颜色相同则使用单一颜色
 * @param gradientOrientation 渐变方向，默认LEFT_RIGHT
 * @param topLeftRadius 左上圆角半径
 * @param topRightRadius 右上圆角半径
 * @param bottomRightRadius 右下圆角半径
 * @param bottomLeftRadius 左下圆角半径
 * @return GradientDrawable 返回自身支持链式调用
 */
@JvmOverloads
fun GradientDrawable.setGradientColors(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // 设置颜色：如果起始颜色和结束颜色相同，使用单一颜色，否则使用渐变颜色数组
    if (startColor == endColor) {
        // setColor gives a solid fill in place of a gradient. orientation is still set below but
        // has a visible effect only when colors holds a gradient.
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }

    // 设置渐变方向
    orientation = gradientOrientation

    // 设置圆角 [左上X, 左上Y, 右上X, 右上Y, 右下X, 右下Y, 左下X, 左下Y]
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,      // 左上
        topRightRadius, topRightRadius,    // 右上
        bottomRightRadius, bottomRightRadius,    // 右下
        bottomLeftRadius, bottomLeftRadius    // 左下
    )

    return this@setGradientColors
}

/**
 * 便捷函数：根据颜色字符串列表设置GradientDrawable的颜色和方向
 *
 * 当列表有两个及以上元素时使用渐变，否则使用第一个颜色（如有）作为单一颜色
 *
 * @param colorStrList 颜色字符串列表（可能为null）
 * @param gradientOrientation 渐变方向，默认左到右
 * @param topLeftRadius 左上圆角半径
 * @param topRightRadius 右上圆角半径
 * @param bottomRightRadius 右下圆角半径
 * @param bottomLeftRadius 左下圆角半径
 * @return GradientDrawable 返回自身支持链式调用
 */
@JvmOverloads
fun GradientDrawable.applyGradientFromColors(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Every entry is parsed, and null or unreadable entries become TRANSPARENT: ["#FF0000", null,
    // "#0000FF"] gives a red, transparent, blue gradient.
    if (colorStrList != null && colorStrList.size >= 2) {
        // 如果有两个及以上颜色，设置渐变
        val colors = colorStrList.map { colorStr ->
            colorStr.parseColorOrDefault(Color.TRANSPARENT)
        }.toIntArray()

        this.colors = colors
        orientation = gradientOrientation
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        return this@applyGradientFromColors
    } else {
        // 只有一个颜色或为空，使用单一颜色
        val color = colorStrList?.getOrNull(0)?.let { colorStr ->
            colorStr.parseColorOrDefault(Color.TRANSPARENT)
        }

        // 设置圆角
        if (color == null) {
            // This branch covers a null list, an empty list or a null first entry. The fill is
            // left as it was, and only orientation and radii are set.
            orientation = gradientOrientation
            cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
            return this@applyGradientFromColors
        }

        // A first entry that is non-null but unreadable gets here as TRANSPARENT, not null, so the
        // fill becomes transparent.
        this.setColor(color)
        orientation = gradientOrientation
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )

    }
    return this@applyGradientFromColors
}
