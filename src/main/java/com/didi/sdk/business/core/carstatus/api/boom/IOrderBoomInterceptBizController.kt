/*
 * Declares a contract to report whether the new effect was intercepted and to register a listener
 * that receives dialog button clicks as an int type plus a Bundle.
 */
package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

/**
 * 新动效拦截 业务层处理 dialog
 */
interface IOrderBoomInterceptBizController {

    companion object {
      //日程通知信息的 Bundle key
      const val BUNDLE_KEY_CALENDAR_NOTICE_INFO = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }

    //是否拦截了新动效
    fun isIntercepted(): Boolean

    //代理回调（用户点击了按钮）
    fun proxyInterceptDialogListener(listener: OnDialogListener?)


    /**
     * Callback handed to proxyInterceptDialogListener, which may also be given null.
     */
    interface OnDialogListener {
        fun onButtonClick(type: Int, bundle: Bundle)
    }

}
