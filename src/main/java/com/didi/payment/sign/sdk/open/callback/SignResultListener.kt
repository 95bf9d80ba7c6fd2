package com.didi.payment.sign.sdk.open.callback

/**
 * 代扣签约结果回调接口
 */
interface SignResultListener {

    /**
     * 签约结果回调
     * @param isSuccess 是否签约成功
     * @param channelId 渠道id
     */
    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
