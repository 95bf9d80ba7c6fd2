/*
 * Reads strings, colours and dimensions through the shared appContext and appResource, and
 * converts dp with the system display density rather than with a window's density.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtil

/**
 * 以 [appContext] 读取资源的顶层函数；无效 id（<= 0）返回空串或 0。
 */

fun getAppContext(): Context = appContext

fun getString(@StringRes resId: Int, vararg params: Any?): String =
    if (resId <= 0) "" else appResource.getString(resId, *params)

/**
 * Calls getString with no format arguments.
 */
fun getString3(@StringRes resId: Int): String = getString(resId)

@ColorInt
fun getColorRes(@ColorRes resId: Int): Int = if (resId <= 0) 0 else ContextCompat.getColor(appContext, resId)

/**
 * getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at least 1 px.
 */
fun dimenPx(@DimenRes resId: Int): Int = appResource.getDimensionPixelSize(resId)

/** 系统密度下 dp 转 px */
fun dpToPx(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

fun getScreenWidth(): Int = ScreenUtil.getWindowWidth()
