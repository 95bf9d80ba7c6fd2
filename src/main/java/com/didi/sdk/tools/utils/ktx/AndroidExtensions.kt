/*
 * Extension helpers turn resource ids into strings, colors, drawables and pixel sizes through
 * appContext, convert dp to px, inflate layouts and fetch ViewModels. Both inflate helpers share
 * one lazily built LayoutInflater kept in the companion object. getSelfViewModel passes its
 * receiver to getViewModel as the owner. As member extensions, they are callable only within an
 * ExtFunctionUtil scope.
 */
package com.didi.sdk.tools.utils.ktx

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

    /**
     * 为string res获取字符串, 无效id返回空串
     */
    fun Int.getAsString(): String = if (this <= 0) "" else appContext.getString(this)

    /**
     * 返回一个格式化的字符串
     */
    fun Int.getAsString(vararg params: Any?): String {
        // Ids of 0 or below return an empty string without any resource lookup.
        if (this <= 0) return ""

        // The params are spread into Resources.getString as format arguments.
        return appContext.resources.getString(this, *params)
    }

    /**
     * 为color res解析其颜色int值
     */
    fun Int.getAsColor(): Int = if (this <= 0) 0 else appContext.resources.getColor(this)

    /**
     * 为正确类型的配色文本解析颜色int值(如 '#000000', '#FFFFFF')
     */
    fun String?.parseAsColor(default: Int = 0) = runCatching { Color.parseColor(this) }.getOrDefault(default)


    /**
     * 为drawable res获取其Drawable
     */
    fun Int.getAsDrawable(): Drawable = appContext.resources.getDrawable(this)


    /**
     * 为dimension res解析其像素值
     */
    fun Int.getAsPixels(): Int = appContext.resources.getDimensionPixelSize(this)

    /**
     * dp转对应同分辨率下的px, 返回时截断小数部分
     */
    fun Number.dp2px(): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()


    /**
     * 用全局的LayoutInflater加载布局
     */
    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false): View =
            layoutInflater.inflate(this, parent, attachToParent)

    /**
     * 以当前ViewGroup为parent加载布局并转换为指定的View类型
     */
    fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false): T {
        // With attachToParent true, LayoutInflater returns the parent, so T is then cast from this
        // ViewGroup.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }


    //ViewModel复用
    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner,
                                                    configLiveData: T.() -> Unit = {}
    ): T =
            ViewModelProvider(owner).get(T::class.java).apply { configLiveData(this) }


    /**
     * The owner's store returns the same instance on repeat calls, but configLiveData runs on
     * every call.
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
            getViewModel(this, configLiveData)

    companion object {
        /**
         * 全局共享的LayoutInflater, 首次使用时创建
         */
        @JvmStatic
        private val layoutInflater by lazy {
            // Created under lazy's default synchronized initialization on first access.
            LayoutInflater.from(appContext)
        }
    }
}
