/*
 * Loads one page of a tab's messages and returns the PagerInfo through a NetRequestCallback
 * instead.
 */
package com.didi.sdk.business.core.msg.api.appctx

import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.foundation.net.NetRequestCallback

interface IMsgData {
    fun createData(tabType: Int, pageNo: Int, pageSize: Int, callback: NetRequestCallback<PagerInfo>)
}
