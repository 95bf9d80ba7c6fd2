/*
 * Handles the calendar-write permission through a single lazily created instance built on
 * AbsPermission. The overridden hooks react to request results: a grant is tracked and passed to
 * the callback, while a denial is tracked and then a retry dialog lets the user either give up,
 * which reports denial, or go on to openPermission. getDefault builds the descriptor that these
 * hooks receive: the Android permission string, display name, request code and scene.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionDescConfig
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.ResourceHelper

class CalendarPermission : AbsPermission(), PermissionServiceProvider.CalendarPermission {

    companion object {
        const val SCENE_DEFAULT: Int = 0

        /**
         * Built on the first get() call; Kotlin's lazy defaults to synchronized initialization, so
         * callers on several threads share one instance.
         */
        private val instance: CalendarPermission by lazy { CalendarPermission() }

        @JvmStatic
        fun get(): CalendarPermission = instance
    }

    override fun handlePermissionGranted(
            activity: FragmentActivity,
            callback: PermissionServiceProvider.RequestCallback?,
            permission: PermissionServiceProvider.Permission
    ) {
        // Logs the grant with the same fixed code 5 that the denial path uses.
        PermissionTracker.getInstance().trackGranted(
            5,
            permission
        )
        // With a null callback the grant is only tracked and nobody is notified.
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
            activity: FragmentActivity,
            callback: PermissionServiceProvider.RequestCallback?,
            permission: PermissionServiceProvider.Permission
    ) {
        PermissionTracker.getInstance().trackDenied(
            5,
            permission
        )

        // The callback is not called here; onPermissionDenied runs only if the user picks the
        // decline button, and the accept button hands the same callback on to openPermission.
        retryPermissionRequest(
            activity = activity,
            title = PermissionDescConfig.getCalendarTitle(),
            desc = PermissionDescConfig.getCalendarDesc(),
            declineText = ResourceHelper.getString(R.string.not_open),
            declineAction = { callback?.onPermissionDenied(permission) },
            acceptText = ResourceHelper.getString(R.string.go_open),
            acceptAction = {
                openPermission(
                    activity,
                    permission,
                    callback
                )
            }
        )
    }

    override fun performShowPermissionRequestDesc(
            activity: FragmentActivity,
            permission: PermissionServiceProvider.Permission
    ) {
        showPermissionRequestDesc(activity, PermissionDescConfig.getCalendarTitle(), PermissionDescConfig.getCalendarDesc())
    }

    override fun getDefault(): PermissionServiceProvider.Permission {
        // Each call returns a new anonymous object, but every one reports the same fixed values.
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> {
                // Only write access is requested; the array holds a single permission.
                return arrayOf("android.permission.WRITE_CALENDAR")
            }

            override fun getDesc(): String {
                return ResourceHelper.getString(R.string.hh_calendar_permission_name)
            }

            override fun getCheckerClz(): Class<CalendarPermission> {
                return CalendarPermission::class.java
            }

            override fun getRequestCode(): Int {
                return 7
            }

            override fun getScene(): Int {
                return SCENE_DEFAULT
            }

            override fun checkOnPageStarted(): Boolean {
                return true
            }

            override fun isCompulsive(): Boolean {
                return false
            }
        }
    }
}
