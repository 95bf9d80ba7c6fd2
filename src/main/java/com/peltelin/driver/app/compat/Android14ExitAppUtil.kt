/*
 * Watches activity lifecycle events from app start and, when an activity is destroyed, may end the
 * whole process. `init` records the start time and registers the callbacks, and it must run before
 * any destroy event, or the zero start time stops every kill. A kill happens only when the skip
 * switch is off, the remote toggle and its experiment allow it, the device API level meets the
 * experiment's threshold, more than the minimum time has passed since `init`, and no top activity
 * remains.
 */
package com.peltelin.driver.app.compat

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppSwitch
import com.didichuxing.apollo.sdk.IExperiment
import com.didichuxing.apollo.sdk.IToggle
import kotlin.jvm.JvmStatic

object Android14ExitAppUtil : Application.ActivityLifecycleCallbacks {

    /**
     * Used only as the default when the experiment has no `api_level` parameter.
     */
    private const val MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS = 34

    /**
     * Zero means `init` has not run yet, and `onActivityDestroyed` cancels while it is zero or
     * below.
     */
    private var entryAppTimePoint: Long = 0


    /**
     * 注册生命周期回调，并记录进入应用的时间点
     */
    @JvmStatic
    fun init(app: Application) {
        entryAppTimePoint = SystemClock.elapsedRealtime()
        // Unregistering first keeps repeated `init` calls from adding this callback twice, and
        // each call also resets the start time.
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.getInstance().log("onActivityStarted ${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        AppLogger.getInstance().log("onActivityStopped ${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLogger.getInstance().log("onActivityDestroyed ${activity.javaClass.simpleName}")
        // 跳过kill进程
        if (AppSwitch.getInstance().shouldSkipKill()) {
            return
        }
        if (entryAppTimePoint <= 0) {
            AppLogger.getInstance()
                .log("ProcessKillDetectTask", "cancel for illegal entryAppTimePoint (${entryAppTimePoint})")
            return
        }
        val killProcessMinTime = getKillProcessMinTime()
        if (killProcessMinTime <= 0) {
            AppLogger.getInstance()
                .log("ProcessKillDetectTask", "cancel for illegal killProcessMinTime (${killProcessMinTime})")
            return
        }
        // For example, with `init` at 10000 ms elapsed and a 2000 ms minimum, a destroy at 11500
        // gives 1500 and cancels, while a destroy at 12500 gives 2500 and goes on.
        val curEntryAppTime = SystemClock.elapsedRealtime() - entryAppTimePoint
        if (curEntryAppTime <= killProcessMinTime) {
            AppLogger.getInstance()
                .log(
                    "ProcessKillDetectTask",
                    "cancel for limit of minTime (killProcessMinTime = $killProcessMinTime, curEntryAppTime = $curEntryAppTime)"
                )
            return
        }
        // A non-null top activity ends the method silently, so the process survives whenever some
        // activity is still on top.
        val topActivity: Activity? = AppContextProvider.getInstance().getTopActivity()
        if (topActivity == null) {
            AppLogger.getInstance()
                .log("ProcessKillDetectTask", "run ~ topActivity is null")

            Process.killProcess(Process.myPid())
            // Runs only if the process is still alive after `killProcess`.
            System.exit(0)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // nothing
    }

    /**
     * 杀死进程的最少时长
     */
    private fun getKillProcessMinTime(): Long {
        // Each failed check returns -1, and the caller treats any value of zero or below as a
        // reason to cancel.
        val toggle: IToggle = ApolloServiceProvider.getInstance().getToggle("kfdriver_auto_kill_process")
        if (!toggle.allow()) {
            AppLogger.getInstance().log("ProcessKillDetectTask", "toggle disallow")
            return -1
        }
        val experiment: IExperiment? = toggle.getExperiment()
        if (experiment == null) {
            AppLogger.getInstance().log("ProcessKillDetectTask", "experiment is null")
            return -1
        }
        val apiLevel = experiment.getParam(
            "api_level", MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS
        )
        // For example, with `api_level` 34, SDK 33 returns -1 and SDK 34 goes on to read the
        // minimum time.
        if (Build.VERSION.SDK_INT < apiLevel) {
            AppLogger.getInstance().log("ProcessKillDetectTask", "sys api-level($apiLevel) version")
            return -1
        }
        // The value is in milliseconds, since the caller compares it with `elapsedRealtime`
        // differences, and it defaults to 2000 when absent.
        return experiment.getParam("min_time", 2000).toLong()
    }

}
