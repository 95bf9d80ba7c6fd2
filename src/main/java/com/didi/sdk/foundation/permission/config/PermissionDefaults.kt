/*
 * Camera texts are read from HHPermissionConstants on each call: the window pair for the
 * explanation and the dialog pair after a denial.
 */
package com.didi.sdk.foundation.permission.config

import com.didi.sdk.foundation.permission.HHPermissionConstants

/**
 * Texts of the camera flow: the explanation shown while the system asks (request) and the dialog
 * after a denial (denied).
 */
object PermissionDefaults {
    @JvmStatic
    fun getCameraRequestTitle(): String = HHPermissionConstants.getCameraWindowTitle()

    @JvmStatic
    fun getCameraRequestContent(): String = HHPermissionConstants.getCameraWindowContent()

    @JvmStatic
    fun getCameraDeniedTitle(): String = HHPermissionConstants.getCameraDialogTitle()

    @JvmStatic
    fun getCameraDeniedContent(): String = HHPermissionConstants.getCameraDialogContent()
}
