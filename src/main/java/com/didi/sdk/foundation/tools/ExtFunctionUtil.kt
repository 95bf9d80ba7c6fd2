/*
 * Extension helpers that turn resource ids into strings, colors, drawables and pixel sizes through
 * the app context from SpiDepsApi, convert dp to pixels, inflate layouts and fetch ViewModels.
 * Because the extensions are members of ExtFunctionUtil, callers need an instance of it in scope.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {
    fun Int.getAsString(): String =
        if (this <= 0) "" else SpiDepsApi.getAppContext().getString(this)

    fun Int.getAsString(vararg params: Any?): String =
        if (this <= 0) "" else SpiDepsApi.getAppContext().resources.getString(this, *params)

    fun Int.getAsColor(): Int =
        if (this <= 0) 0 else SpiDepsApi.getAppContext().resources.getColor(this)

    /**
     * A null or unparseable string yields default, since runCatching absorbs the exception
     * Color.parseColor throws.
     */
    fun String?.parseAsColor(default: Int = 0): Int =
        if (this == null) default else kotlin.runCatching { Color.parseColor(this) }.getOrDefault(default)

    fun Int.getAsDrawable(): Drawable =
        SpiDepsApi.getAppContext().resources.getDrawable(this)

    fun Int.getAsPixels(): Int =
        SpiDepsApi.getAppContext().resources.getDimensionPixelSize(this)

    /**
     * toInt truncates, so 1.5 at density 2.0 gives 3, but 0.3 at density 3.0 gives 0.
     */
    fun Number.dp2px(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * When attachToParent is true, inflate returns this parent rather than the new view, so T must
     * match the parent's type.
     */
    fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false): T =
        layoutInflater.inflate(layout, this, attachToParent) as T

    // 初始化androidViewModel
    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        // The provider reuses the owner's stored instance of T if one exists, so configLiveData
        // runs again on every call.
        val viewModel = ViewModelProvider(owner)[T::class.java]
        viewModel.configLiveData()
        return viewModel
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData: T.() -> Unit = {}
    ) = getViewModel<T>(this, configLiveData)

    companion object {
        @JvmStatic
        private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(SpiDepsApi.getAppContext()) }
    }
}
