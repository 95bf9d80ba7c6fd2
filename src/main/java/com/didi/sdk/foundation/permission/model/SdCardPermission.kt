/*
 * Handles the external-storage write permission by supplying two permission descriptors, one for
 * saving images from a web page and one for QR scanning, and by reacting to the user's answer. The
 * base class drives the request. This class shows the tips card while the system dialog is up. On
 * a grant it records the result and forwards it. On a denial it records and forwards the result,
 * then offers a dialog that leads to the settings page. One lazily created instance is shared
 * through get().
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionResUtil
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.config.PermissionRequestConfig

class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        // The tips card explains the storage use while the system asks; the answer then goes to
        // the granted or denied path.
        showPermissionDesc(activity, PermissionRequestConfig.requestTitle(), PermissionRequestConfig.requestDesc())
    }

    /**
     * Records the grant and passes it on; no further dialog follows on this path.
     */
    override fun handlePermissionGranted(activity: FragmentActivity,
                                         callback: PermissionServiceProvider.RequestCallback?,
                                         permission: PermissionServiceProvider.Permission) {
        // Tracking runs before the callback, so the event is recorded even if the callback throws.
        PermissionTracker.getInstance().trackGranted(4, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity,
                                        callback: PermissionServiceProvider.RequestCallback?,
                                        permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackDenied(4, permission)
        // The callback hears the denial before the follow-up dialog appears, so it cannot wait on
        // what the user picks there.
        callback?.onPermissionDenied(permission)
        // Dialog offering to go and open the permission
        runShowPermissionRequestDesc(activity, PermissionRequestConfig.deniedTitle(), PermissionRequestConfig.deniedDesc(),
            PermissionResUtil.getString(R.string.not_open),
            positiveText = PermissionResUtil.getString(R.string.go_open),
            positiveListener = Runnable { ->
                openPermissionSetting(activity, permission, callback) })
    }

    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {

        // A new descriptor object is built on every call. It differs from the QR one only in
        // checkOnPageStarted returning false and in its scene.
        return object : PermissionServiceProvider.Permission{
            override fun getString(): Array<String> {
               return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            override fun checkOnPageStarted(): Boolean {
               return false
            }

            override fun getCheckerClz(): Class<*> {
               return SdCardPermission::class.java
            }

            override fun getScene(): Int {
               return SCENE_SAVE_IMAGE
            }

            override fun getRequestCode(): Int {
               // Both descriptors return request code 5, so the code alone cannot tell their
               // results apart; getScene separates them.
               return 5
            }

            override fun getDesc(): String {
               return "存储"
            }

            override fun isCompulsive(): Boolean {
               return false
            }

        }
    }

    override fun getOnScanQrCode(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission{
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            override fun checkOnPageStarted(): Boolean {
                // Unlike the image descriptor, this one asks to be checked when the page starts.
                return true
            }

            override fun getCheckerClz(): Class<*> {
                return SdCardPermission::class.java
            }

            override fun getScene(): Int {
                return SCENE_SCAN_QR_CODE
            }

            override fun getRequestCode(): Int {
                return 5
            }

            override fun getDesc(): String {
                return "存储"
            }

            override fun isCompulsive(): Boolean {
                return false
            }

        }
    }

    companion object {

        /**
         * These values are what the descriptors return from getScene, letting one class serve both
         * uses.
         */
        const val SCENE_SAVE_IMAGE = 0

        const val SCENE_SCAN_QR_CODE = 1

        /**
         * Built on the first call to get(); Kotlin's default lazy mode is synchronized, so
         * concurrent first calls still share one object.
         */
        private val instance by lazy { SdCardPermission() }

        @JvmStatic
        fun get(): SdCardPermission {
            return instance
        }

    }
}
