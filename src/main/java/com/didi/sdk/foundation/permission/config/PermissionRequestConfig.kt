package com.didi.sdk.foundation.permission.config

import com.didi.sdk.foundation.permission.HHPermissionConstants

/**
 * Texts of the storage flow: the tips card while the system asks, and the dialog after a denial.
 */
object PermissionRequestConfig {
    @JvmStatic
    fun requestTitle(): String = HHPermissionConstants.getSdcardWindowTitle()

    @JvmStatic
    fun requestDesc(): String = HHPermissionConstants.getSdcardWindowContent()

    @JvmStatic
    fun deniedTitle(): String = HHPermissionConstants.getSdcardDialogTitle()

    @JvmStatic
    fun deniedDesc(): String = HHPermissionConstants.getSdcardDialogContent()
}
