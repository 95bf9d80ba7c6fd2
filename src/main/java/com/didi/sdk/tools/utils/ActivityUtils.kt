/*
 * Activity liveness checks. isActivityDestroyed runs the same test, so it is also true for a
 * finishing activity.
 */
package com.didi.sdk.tools.utils

import android.app.Activity

/**
 * Activity 状态判断。
 */
object ActivityUtils {

    /** 为空、正在结束或已销毁 */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = isActivityInvalid(activity)
}
