/*
 * Holds shortcuts for screen metrics, dp-to-px conversion and resource lookups. String, drawable,
 * dimension and color lookups read appContext or appResource, so setupAppContext must run first.
 * String and color resource ids of zero or below return an empty string or 0 instead of throwing.
 * Color strings that fail to parse fall back to a default.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtil

/**
 * <pre>
 *     @description  : 资源相关扩展
 * </pre>
 */


/**
 * 获取屏幕宽度
 */
val screenWidth: Int
    get() = ScreenUtil.getWindowWidth()

/**
 * 获取屏幕高度
 */
val screenHeight: Int
    get() = ScreenUtil.getWindowHeight()

/**
 * 获取状态栏高度
 */
val statusBarHeight: Int
    get() = ScreenUtil.getStatusBarHeight()

/**
 * 项目转化[dp]为px
 * @return dp转换为px后的返回值
 */
val Number.px: Int
    get() = this.pxFloat.toInt()

/**
 * Uses the system display metrics rather than the app's. At density 2.0, 16.5.pxFloat is 33.0, and
 * px truncates the float toward zero.
 */
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * 获取string字符串资源
 * @return string字符串资源, id无效时返回空串
 */
val @receiver:StringRes Int.string: String
    get() = if (this <= 0) {
        ""
    } else {
        appContext.getString(this)
    }

/**
 * 获取字符串
 */
fun @receiver:StringRes Int.string(vararg params: Any?): String {
    // Params fill the format specifiers in the resource string.
    return if (this <= 0) {
        ""
    } else {
        appResource.getString(this, *params)
    }
}

/**
 * 获取Drawable资源
 * @return Drawable资源
 */
val @receiver:DrawableRes Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(appContext, this)

/**
 * 获取dimens.xml中定义的维度资源
 * @return 实际像素值
 */
val @receiver:DimenRes Int.dimensionPixelSize: Int
    get() = appResource.getDimensionPixelSize(this)

/**
 * 获取颜色资源
 * @return 颜色资源
 */
val @receiver:ColorRes Int.color: Int
    get() = if (this <= 0) 0 else ContextCompat.getColor(appContext, this)

/**
 * Null or unparsable strings give 0, which is fully transparent black.
 */
val String?.color: Int
    get() = this.color(0)

fun String?.color(default: Int = 0): Int {
    return this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default) } ?: default
}

fun String?.color2(@ColorRes default: Int = android.R.color.transparent): Int {
    // Unlike color(), the default is a color resource id resolved through Int.color, and it is
    // resolved on every call.
    return this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default.color) }
        ?: default.color
}
