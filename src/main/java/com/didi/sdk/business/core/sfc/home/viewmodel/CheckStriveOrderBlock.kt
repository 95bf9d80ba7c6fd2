package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

// Asks the server whether the order can still be taken and reports the result to checkResultBlock.
suspend fun checkStriveOrderBlock(oid: String, checkResultBlock: (Boolean) -> Unit) {
    // The result arrives through the callback, not as this function's return value.
    SFCHomeBiz.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
}
