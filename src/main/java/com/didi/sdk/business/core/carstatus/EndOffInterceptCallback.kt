/*
 * Handles the two outcomes of the end-off intercept dialog. Confirming may call endOff on the
 * shared online-state service, depending on the intercept type, and both confirm and cancel reset
 * EndOffInterveneDialog's showing flag.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

class EndOffInterceptCallback(val interceptData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.DialogCallback<Any?>() {
    override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
        // Only an intercept type of 1 triggers endOff; any other type just resets the showing
        // flag.
        if (interceptData.type == 1) {
            OnlineStateBusinessService.instance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.build())
        }
        EndOffInterveneDialog.setIsShowing(false)
    }

    override fun onCancel(dialogOrderId: String?, response: Any?, key: String?) {
        EndOffInterveneDialog.setIsShowing(false)
    }


}
