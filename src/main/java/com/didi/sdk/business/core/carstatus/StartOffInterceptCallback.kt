/*
 * Dialog callback that calls startOff on the shared online-state service when the start-off
 * intercept dialog is confirmed; cancel is left to the base class.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

class StartOffInterceptCallback : DialogServiceProvider.DialogCallback<Any?>() {
    override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateBusinessService.instance().startOff()
    }


}
