package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCApi

/**
 * 校验订单协程方法
 *
 * @param oid 订单ID
 * @param checkResultBlock 校验结果回调，true 表示可以抢单，false 表示不可以
 */
suspend fun checkStriveOrderCoroutine(oid: String, checkResultBlock: (Boolean) -> Unit) {
    // Only the call is started here; the result arrives through checkResultBlock, not as this
    // function's return.
    SFCApi.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
}
