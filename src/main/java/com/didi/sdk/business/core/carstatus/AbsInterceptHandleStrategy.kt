/*
 * Abstract hook taking a start-off flag, a nullable set-online response and an optional callback,
 * and returning a Boolean.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

abstract class AbsInterceptHandleStrategy {
    abstract fun handleIntercept(isStartOff:Boolean, result: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse?,callback: Callback?):Boolean
}
