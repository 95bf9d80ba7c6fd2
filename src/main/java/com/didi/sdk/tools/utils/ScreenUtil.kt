/*
 * Reads screen metrics either from the system Resources or from a given Activity or Context. The
 * status bar height from system resources is cached in a companion field after the first nonzero
 * lookup, while the other getters read fresh values each call.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect

/**
 * 屏幕相关信息辅助类。
 */
class ScreenUtil private constructor() {

    companion object {

        /**
         * 0 means not yet found, so when the resource is missing the lookup is repeated on every
         * call.
         */
        private var sStatusBarHeight = 0

        /**
         * 通过系统资源 status_bar_height 获取状态栏高度（结果会被缓存）
         *
         * @return 状态栏高度（px）
         */
        @JvmStatic
        fun getStatusBarHeight(): Int {
            if (sStatusBarHeight != 0) return sStatusBarHeight

            // getIdentifier returns 0 when no such resource exists, leaving both the cache and the
            // result at 0.
            val sbResId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            if (sbResId > 0) {
                sStatusBarHeight = Resources.getSystem().getDimensionPixelSize(sbResId)
            }

            return sStatusBarHeight
        }

        /**
         * 获取状态栏高度
         *
         * @param activity 目标Activity
         * @return 状态栏高度（px）
         */
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val rect = Rect()
            // Takes the top edge of the window's visible frame instead of the system dimension, so
            // it reflects this Activity's window.
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            return rect.top
        }

        /**
         * 获取窗口宽度。（通过系统资源获取）
         *
         * @return 窗口宽度（px）
         */
        fun getWindowWidth(): Int {
            // Uses the system-wide metrics rather than a context's, and returns 0 if they are
            // null.
            return Resources.getSystem().displayMetrics?.widthPixels ?: 0
        }

        /**
         * 获取窗口宽度。（在组件中获取）
         *
         * @return 窗口宽度（px）
         */
        fun getWindowWidth(context: Context): Int {
            // Unlike the no-argument version, reads the metrics of the given context's own
            // resources.
            return context.resources.displayMetrics.widthPixels
        }

        /**
         * 获取窗口高度。（通过系统资源获取）
         *
         * @return 窗口高度（px）
         */
        fun getWindowHeight(): Int {
            return Resources.getSystem().displayMetrics?.heightPixels ?: 0
        }

        /**
         * 获取窗口高度。（在组件中获取）
         *
         * @return 窗口高度（px）
         */
        fun getWindowHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        /**
         * 获取屏幕密度（是否放大显示）
         *
         * @return 缩放密度，无法获取时为 1
         */
        fun getScreenDensity(): Any {
            return Resources.getSystem().displayMetrics?.scaledDensity ?: 1
        }

        /**
         * 获取屏幕密度（是否放大显示）
         *
         * @param context 上下文
         * @return 缩放密度
         */
        fun getScreenDensity(context: Context): Float {
            return Resources.getSystem().displayMetrics.scaledDensity
        }
    }
}
