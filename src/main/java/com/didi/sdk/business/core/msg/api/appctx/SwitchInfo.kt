package com.didi.sdk.business.core.msg.api.appctx

import com.didi.sdk.business.core.msg.api.MsgSwitch

/**
 * The message module's switch as the message centre sees it; without a registered MsgSwitch the
 * given default stands.
 */
class SwitchInfo(private val state: MsgSwitch.SwitchState?) {

    fun isOpen(defaultValue: Boolean): Boolean = state?.evaluate(defaultValue) ?: defaultValue
}
