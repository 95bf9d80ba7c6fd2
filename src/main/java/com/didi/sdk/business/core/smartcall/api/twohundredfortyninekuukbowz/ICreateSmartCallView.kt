/*
 * Declares the hook SmartCall holds for building an in-call view from a SecurityCallEntity.
 */
package com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

interface ICreateSmartCallView {

    fun createSmartCallView(securityCallEntity: SecurityCallEntity): ICallIngInterface
}
