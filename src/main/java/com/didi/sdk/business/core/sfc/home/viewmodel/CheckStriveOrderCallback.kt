/*
 * Turns the strive-order check into one Boolean passed to checkResultBlock. It passes true only
 * for a non-null response with errno 0, and false for any other response or a network error. Each
 * path dismisses the loading indicator before the block runs, and every false path also shows the
 * server's errmsg as a toast first.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 校验订单回调
 *
 * 处理校验订单接口的回调结果
 *
 * @param checkResultBlock 校验结果回调，true 表示可以抢单，false 表示不可以
 */
class CheckStriveOrderCallback(
    private val checkResultBlock: (Boolean) -> Unit
) : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        handleCheckResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
        checkResultBlock(false)
    }

    private fun handleCheckResponse(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        
        if (response != null && response.errno == 0) {
            // 校验成功，可以抢单
            checkResultBlock(true)
        } else {
            // 校验失败，不能抢单
            ToastHelper2.getInstance().showToast(response?.errmsg)
            checkResultBlock(false)
        }
    }
}
