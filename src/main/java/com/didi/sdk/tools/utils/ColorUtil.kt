/*
 * Replaces the alpha byte of an ARGB colour Int with an alpha given as a 0–1 fraction or a 0–255
 * value; the Int extensions delegate to the companion functions.
 */
package com.didi.sdk.tools.utils

import kotlin.math.max
import kotlin.math.min

/**
 * 颜色设置工具
 */
class ColorUtil {

    /**
     * 获取当前颜色在指定透明度（0-1）下的颜色值
     */
    fun Int.getWithAlpha(alpha: Float): Int {
        return getColorWithAlpha(this, alpha)
    }

    /**
     * 获取当前颜色在指定透明度（0-255）下的颜色值
     */
    fun Int.getWithAlphaInt(alpha: Int): Int {
        return getColorWithAlphaInt(this, alpha)
    }

    companion object {
        /**
         * 获取对应颜色的透明度对应颜色值
         *
         * @param color 色值
         * @param alpha 透明度（0-1）
         * @return 指定透明度的指定颜色值
         */
        @JvmStatic
        fun getColorWithAlpha(color: Int, alpha: Float): Int {
            // Alpha is scaled, truncated, then clamped to 0..255: 0.5f gives 127 (0x7F000000),
            // 1.5f gives 255 and -1f gives 0.
            val a = min(255, max(0, (alpha * 255).toInt())) shl 24
            val rgb = 0x00ffffff and color
            // Since rgb has its top byte cleared, adding equals a bitwise OR: 0x7F000000 +
            // 0x00FF0000 = 0x7FFF0000.
            return a + rgb
        }

        /**
         * 获取对应颜色的透明度对应颜色值
         *
         * @param color 色值
         * @param alpha 透明度（0-255）
         * @return 指定透明度的指定颜色值
         */
        @JvmStatic
        fun getColorWithAlphaInt(color: Int, alpha: Int): Int {
            val a = min(255, max(0, alpha)) shl 24
            val rgb = 0x00ffffff and color
            return a + rgb
        }
    }
}
