/*
 * Each getter is read fresh on every call; the permission comes from the SdCardPermission
 * singleton and the texts from HHPermissionConstants.
 */
package com.didi.sdk.foundation.permission.config

import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.permission.model.SdCardPermission

/**
 * Defaults of the storage flow: the permission asked when none is given (saving an image), no
 * callback, and the texts of the dialog after a denial.
 */
object PermissionRequestConfig {
    /**
     * A null callback means the flow's result reaches no listener.
     */
    @JvmStatic
    fun defaultCallback(): PermissionServiceProvider.RequestCallback? = null

    @JvmStatic
    fun defaultPermission(): PermissionServiceProvider.Permission = SdCardPermission.get().onH5TakePic

    @JvmStatic
    fun deniedTitle(): String = HHPermissionConstants.getSdcardDialogTitle()

    @JvmStatic
    fun deniedDesc(): String = HHPermissionConstants.getSdcardDialogContent()
}
