/*
 * Lets SmartCallApi hold and show a reminder without knowing its view; dismiss removes it.
 */
package com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz

/**
 * The incoming-call reminder made by ICreateSmartCallView; SmartCallApi shows it when a security
 * call arrives. When the call is over it calls SmartCallApi.setCalling(false).
 */
interface ICallIngInterface {
    fun show()

    fun dismiss()
}
