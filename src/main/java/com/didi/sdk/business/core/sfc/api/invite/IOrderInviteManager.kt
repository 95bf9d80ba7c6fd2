package com.didi.sdk.business.core.sfc.api.invite

import com.didi.sdk.business.core.sfc.api.model.InviteParam

/**
 * 订单邀请管理入口
 */
interface IOrderInviteManager {
    // 注册邀请单结果 listener
    fun registerInviteResultListener(listener: OnInviteResultListener)

    //反注册邀请单结果 listener
    fun unregisterInviteResultListener(listener: OnInviteResultListener)

    //邀请 & 跳转行程中
    //可以注册 OnInviteResultListener#onInviteFinish的监听，获得接口的最终请求结果
    fun inviteAndJumpTravelDetail(
        param: InviteParam?,
        listener: OnInviteResultListener? = null
    )
}
