/*
 * Runs the phone-state (READ_PHONE_STATE) permission as one shared instance, filling in the hooks
 * that AbsPermission declares. getOnH5Take describes the permission to request.
 * performShowPermissionRequestDesc supplies the explanation shown with the request. The grant and
 * denial handlers record the result under tracker code 3 and pass it to the optional callback. A
 * denial also offers a dialog that leads to the permission settings screen.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R

class PhoneInfoPermission : AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {

    companion object {

        /**
         * Request code carried by the permission from getOnH5Take; every branch on it in this
         * class picks the same text either way.
         */
        const val H5_TAKE = 0

        /**
         * The lazy delegate builds the instance on the first get() call, synchronized by default,
         * so every caller shares it.
         */
        private val instance: PhoneInfoPermission by lazy { PhoneInfoPermission() }

        @JvmStatic
        fun get(): PhoneInfoPermission = instance
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        PermissionTracker.getInstance().trackGranted(3, permission)
        // Closes this permission's UI before the callback runs, so the callback sees it already
        // dismissed.
        dismiss(activity)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        PermissionTracker.getInstance().trackDenied(3, permission)
        // The callback hears about the denial at once, without waiting for the user's choice in
        // the dialog below.
        callback?.onPermissionDenied(permission)
        val title: String
        val content: String
        if (permission.requestCode == H5_TAKE) {
            title = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            content = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        } else {
            title = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            content = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }
        // Explain the denial and offer to open the permission settings
        showPermissionDialog(activity,
            title,
            content,
            PermissionResources.getString(R.string.not_open),
            positiveText = PermissionResources.getString(R.string.go_open),
            onPositiveClick = {
                openPermissionSettings(activity, permission, callback)
            })
    }


    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {

        if (permission.requestCode == H5_TAKE) {
            requestPermission(activity,
                "设备权限使用说明",
                "用于检测您的设备是否被盗，保障人车一致和账号安全")
        } else {
            requestPermission(activity,
                "设备权限使用说明",
                "用于检测您的设备是否被盗，保障人车一致和账号安全")
        }
    }


    override fun getOnH5Take(): PermissionServiceProvider.Permission {
        // Each call returns a new object; its request code H5_TAKE is the value the handlers above
        // branch on, and isCompulsive returns false.
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE)

            override fun getCheckerClz(): Class<PhoneInfoPermission> = PhoneInfoPermission::class.java

            override fun getDesc(): String = "读取设备信息"

            override fun getScene(): Int = 6

            override fun isCompulsive(): Boolean {
                return false
            }

            override fun getRequestCode(): Int = H5_TAKE

            override fun checkOnPageStarted(): Boolean = false
        }
    }


}
