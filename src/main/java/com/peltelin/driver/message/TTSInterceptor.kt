/*
 * Decides whether a message-centre speech announcement is suppressed; true blocks it.
 */
package com.peltelin.driver.message

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.carstatus.api.CarStatus
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.tools.utils.checks.ContextChecks

class TTSInterceptor : MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor() {

    /**
     * The checks run in order. An emergency context always suppresses. During a serving order,
     * non-emergency messages are suppressed. Otherwise, suppression needs both a non-idle car and
     * a disallowed context. For example, an idle car outside an emergency context, with no order,
     * returns false.
     */
    override fun isIntercepted(isEmergencyType: Boolean): Boolean {
        if (ContextChecks.isEmergencyContext(AppContextProvider.getInstance().appContext)) {
            return true
        }
        // 服务中的非紧急消息不播报
        if (ServingService.getInstance().isOrderServing && !isEmergencyType) {
            return true
        }
        // 空闲场景下要进行播报
        return !CarStatus.getInstance().isIdle && !ContextChecks.isAllowed(AppContextProvider.getInstance().appContext)
    }

}
