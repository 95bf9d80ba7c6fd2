/*
 * Reports whether a call comes too soon after the last accepted one, using one timestamp shared by
 * every caller.
 */
package com.didi.sdk.tools.utils

/**
 * des 双击操作辅助类
 */
class DoubleClickUtil {

    companion object {

        private const val CONSTANT_1000 = 1000

        /**
         * Starts at 0, so the first call sees a huge gap and returns false.
         */
        private var sLastClickTime: Long = 0

        /**
         * 防止按钮两次点击间隔时间过短问题
         *
         * @return true / false
         */
        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            return isFastDoubleClick(CONSTANT_1000)
        }

        /**
         * 防止按钮两次点击间隔时间过短问题
         *
         * @param timeLength 时间长度
         * @return true / false
         */
        @JvmStatic
        fun isFastDoubleClick(timeLength: Int): Boolean {
            val time = System.currentTimeMillis()
            val timeDiff = time - sLastClickTime
            // Only a positive gap below the limit counts: last 5000, now 5600, limit 1000 gives
            // true and keeps the old timestamp.
            if (timeDiff in 1 until timeLength) {
                return true
            }
            sLastClickTime = time
            return false
        }
    }
}
