/*
 * Callbacks for invite requests; both methods default to doing nothing.
 */
package com.didi.sdk.business.core.sfc.api.invite

interface OnInviteResultListener {
    /**
     * 请求邀请单结束，表示接口请求有最终结果
     */
    fun onInviteFinish() {}

    /**
     * 请求邀请单失败
     */
    fun onInviteError() {}
}
