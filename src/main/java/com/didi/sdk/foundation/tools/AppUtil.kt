/*
 * Brings the app's task to the front through ActivityManager.moveTaskToFront, using the task of
 * the top activity that SpiDepsApi reports. Both bringActivityToFront variants return early when
 * there is no top activity, and they log any exception instead of rethrowing it.
 * bringAppForegroundIfNot checks foreground state first and calls the Context variant only when
 * the app is not in the foreground.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.AppStateUtils
import com.peltelin.driver.util.SystemServiceUtil as SystemServiceHelper

class AppUtil {
    companion object {
        @JvmStatic
        fun bringActivityToFront() {
            val currentTopActivity: Activity? = SpiDepsApi.getTopActivity()
            if (currentTopActivity == null) {
                SpiDepsApi.logDebug("bringActivityToFront fail")
                return
            }

            try {
                val mgr = SystemServiceHelper.getSystemService(SpiDepsApi.getApp(), Context.ACTIVITY_SERVICE) as ActivityManager
                // MOVE_TASK_WITH_HOME also moves the home activity to the front behind this task.
                mgr.moveTaskToFront(currentTopActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (tr: Exception) {
                SpiDepsApi.logDebug("AppUtil failed to bringActivityToFront. ", tr)
            }
        }

        @JvmStatic
        fun bringAppForegroundIfNot() {
            val app = SpiDepsApi.getApp()
            if (!AppStateUtils.ForegroundChecker.isAppForeground(app)) {
                bringActivityToFront(app)
            }
        }

        @JvmStatic
        fun bringActivityToFront(context: Context) {
            val currentTopActivity: FragmentActivity? = SpiDepsApi.getTopActivity()
            if (currentTopActivity == null) {
                AppLogger.getInstance().warn("bringActivityToFront fail")
                return
            }

            try {
                // The service is fetched from the given context's application context, unlike the
                // no-argument variant, which uses SpiDepsApi.getApp().
                val mgr = SystemServiceHelper.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                mgr.moveTaskToFront(currentTopActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (tr: Exception) {
                AppLogger.getInstance().warn("AppUtil", "failed to bringActivityToFront. ", tr)
            }
        }
    }
}
