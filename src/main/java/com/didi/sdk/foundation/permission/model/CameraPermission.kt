/*
 * Supplies camera permission descriptors for three scenes and handles the outcome of a camera
 * request. On grant it records the result and notifies the callback. On denial it records the
 * result and shows a dialog: one button reports the denial, the other opens the settings flow. One
 * lazily created instance is shared through get(). All three descriptors request CAMERA with
 * request code 3 and name this class as checker, differing only in scene and isCompulsive.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionText
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.config.PermissionDefaults

internal class CameraPermission : AbsPermission(), PermissionServiceProvider.CameraPermission {

    companion object {

        const val SCENE_H5_TAKE_PIC = 0
        const val SCENE_FACE_VERITY = 1
        const val SCENE_SCAN_CODE = 2

        /**
         * Created on the first get() call; Kotlin's default lazy mode synchronizes initialization,
         * so concurrent callers receive the same instance.
         */
        private val instance by lazy { CameraPermission() }

        @JvmStatic
        fun get(): CameraPermission = instance
    }

    /**
     * Uses the same camera title and content for every scene, since the passed permission is not
     * consulted.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showPermissionDesc(
            activity,
            PermissionDefaults.getCameraRequestTitle(),
            PermissionDefaults.getCameraRequestContent()
        )
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // Tracking happens before the callback, so the grant is recorded even if the callback
        // throws.
        PermissionTracker.getInstance().trackGranted(1, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        PermissionTracker.getInstance().trackDenied(1, permission)
        // The denial is not reported right away: onPermissionDenied fires only when the user taps
        // the not_open button, while go_open passes the callback on to openPermissionSettings
        // instead.
        showPermissionRequestDesc(
            activity,
            PermissionDefaults.getCameraDeniedTitle(), PermissionDefaults.getCameraDeniedContent(),
            PermissionText.getText(R.string.not_open), { callback?.onPermissionDenied(permission) },
            PermissionText.getText(R.string.go_open), {
                openPermissionSettings(
                    activity,
                    permission,
                    callback
                )
            }
        )
    }

    /**
     * Each call builds a new anonymous object, so descriptors from separate calls are never the
     * same instance.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission =
        object : PermissionServiceProvider.Permission {
            override fun getString() = arrayOf(android.Manifest.permission.CAMERA)

            override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

            override fun getDesc() = "相机"

            override fun getRequestCode() = 3

            override fun getScene() = SCENE_H5_TAKE_PIC

            override fun checkOnPageStarted() = false

            override fun isCompulsive() = true
        }

    override fun getOnScanCode(): PermissionServiceProvider.Permission =
        object : PermissionServiceProvider.Permission {
            override fun getString() = arrayOf(android.Manifest.permission.CAMERA)

            override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

            override fun getDesc() = "相机"

            override fun getRequestCode() = 3

            override fun getScene() = SCENE_SCAN_CODE

            override fun checkOnPageStarted() = false

            override fun isCompulsive() = true
        }

    override fun getOnFaceVerify(): PermissionServiceProvider.Permission =
        object : PermissionServiceProvider.Permission {
            override fun getString() = arrayOf(android.Manifest.permission.CAMERA)

            override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

            override fun getDesc() = "相机"

            override fun getRequestCode() = 3

            override fun getScene() = SCENE_FACE_VERITY

            override fun checkOnPageStarted() = false

            // Face verify is the only scene marked non-compulsive; H5 photo and scan code both
            // return true.
            override fun isCompulsive() = false
        }

}
