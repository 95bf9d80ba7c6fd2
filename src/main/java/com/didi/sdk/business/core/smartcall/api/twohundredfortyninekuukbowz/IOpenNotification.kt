/*
 * Declares the single callback SmartCall keeps for opening notification permission.
 */
package com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz

interface IOpenNotification {
    fun openNotification()
}
