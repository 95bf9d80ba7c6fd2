/*
 * Gives shortcuts for common Android tasks: reading dimensions, drawables, colors and strings
 * through a shared context, converting dp to pixels, inflating layouts with one shared inflater,
 * and fetching ViewModels. The color and string getters treat ids of zero or below as absent and
 * return 0 or an empty string.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    fun getDimensionRes(resID: Int) = context.resources.getDimensionPixelSize(resID)

    /**
     * Uses the system display metrics and cuts off the fraction, so at density 2.75, 10 dp gives
     * 27.5 and then 27.
     */
    fun Number.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()


    fun getDrawableRes(resID: Int): Drawable = context.resources.getDrawable(resID)

    /**
     * Parses a color string.
     * @param default Int returned when the string is null or cannot be parsed
     * @return Int the parsed color, or [default]
     */
    @ColorInt
    fun parseColor(color: String?, @ColorInt default: Int = 0) =
        if (color == null) {
            default
        } else {
            // Any exception from parsing returns default instead of propagating.
            kotlin.runCatching { Color.parseColor(color) }.getOrDefault(default)
        }

    @ColorInt
    fun getColorRes(resID: Int) = if (resID <= 0) 0 else context.resources.getColor(resID)

    fun getStringRes(resID: Int) = if (resID <= 0) "" else context.getString(resID)

    fun getStringFormatted(resID: Int, vararg params: Any?) = if (resID <= 0) "" else
        context.resources.getString(resID, *params)

    fun inflate(resId: Int, parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(resId, parent, attachToParent)

    /**
     * The cast to T is unchecked, so a wrong type fails where the caller uses the result.
     */
    fun <T : View> ViewGroup.inflateAs(@LayoutRes layout: Int, attachToParent: Boolean = false) =
        layoutInflater.inflate(layout, this, attachToParent) as T

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        val vmProvider = ViewModelProvider(this)
        // Returns the instance the owner already holds for T, creating one only on the first
        // request, so configLiveData also runs on a reused instance.
        val vm = vmProvider.get(T::class.java)
        configLiveData(vm)
        return vm
    }


    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = { }): T {
        val vmProvider = ViewModelProvider(owner)
        val vm = vmProvider.get(T::class.java)
        configLiveData(vm)
        return vm
    }

    companion object {
        /**
         * Built on first use from the shared context, then reused by both inflate methods.
         */
        @JvmStatic
        private val layoutInflater by lazy { LayoutInflater.from(context) }
    }
}
