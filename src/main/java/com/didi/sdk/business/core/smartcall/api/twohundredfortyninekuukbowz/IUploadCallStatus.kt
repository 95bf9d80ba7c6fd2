/*
 * Every argument may be null, so implementations must handle a missing order, status, type or id.
 */
package com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz

/**
 * Reports the state of a security call to the server (the app's status upload).
 */
interface IUploadCallStatus {
    fun uploadCallStatus(orderId: String?, callStatus: Int?, callType: Int?, callId: String?)
}
