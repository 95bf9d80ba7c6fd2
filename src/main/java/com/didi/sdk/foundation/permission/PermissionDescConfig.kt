/*
 * Both getters read HHPermissionConstants on every call, so the calendar title and text are never
 * cached here.
 */
package com.didi.sdk.foundation.permission

/** Texts of the calendar flow: its explanation and denial dialog share one title and text. */
object PermissionDescConfig {
    @JvmStatic
    fun getCalendarTitle(): String = HHPermissionConstants.getCalendarWindowTitle()

    @JvmStatic
    fun getCalendarDesc(): String = HHPermissionConstants.getCalendarWindowContent()
}
