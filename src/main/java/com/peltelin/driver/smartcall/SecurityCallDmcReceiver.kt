/*
 * Starts a security call when a push of the one subscribed message type arrives. A message without
 * data is dropped. Missing permission is reported through SmartCallingBiz.uploadCallStatus with
 * the NO_PERMISSION status. Otherwise the shared SmartCallApi instance is marked as calling and
 * handed the entity.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.SmartCallApi
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtils

class SecurityCallDmcReceiver : DmcDiPushListener<SecurityCallEntity?> {

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMsg<SecurityCallEntity?>) {
        val bean = dmcMsg.data ?: return
        //没有权限直接返回
        if (!PermissionUtils.checkPermission()) {
            SmartCallingBiz.uploadCallStatus(bean.phoneId, bean.phoneType, CallStatus.Status.NO_PERMISSION.value,
                bean.oid, null)
            return
        }

        // A busy API drops the message silently, with no status upload, unlike the permission case
        // above.
        if (SmartCallApi.getInstance().isBusy()) {
            return
        }
        SmartCallApi.getInstance().setCalling(true)
        // gooding，call it.
        SmartCallApi.getInstance().onSecurityCall(bean)
    }
}
