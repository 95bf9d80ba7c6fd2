/*
 * Turns the network callback for the add-notice request into a yes/no result. Both handlers first
 * hide the loading indicator. The result is true only when a response arrives with errno 0, and
 * false for an error, a null response or any other errno.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.UiService
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider.OnAddNoticeCallback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class AddOrderBoomNoticeCallback(val callback: OnAddNoticeCallback?) :
    NetRequestCallback<BaseNetResponse> {
    override fun onReceiveError(id: String?,
        response: BaseNetResponse?) {
        UiService.getInstance().hideLoading()
        callback?.onResult(false)
    }

    override fun onReceiveResponse(id: String?,
        result: BaseNetResponse?) {
        UiService.getInstance().hideLoading()
        if (result != null && result.errno == 0) {
            callback?.onResult(true)
        } else {
            callback?.onResult(false)
        }
    }
}
