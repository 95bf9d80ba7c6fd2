package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.param.SignParam
import sign.SignCallback

/** One password-free sign channel: starts a sign and follows the sign screen's return. */
interface ISignChannel {

    /** Starts signing [param]'s channel; the outcome reaches [callback]. */
    fun sign(param: SignParam, callback: SignCallback)

    /** The activity that started the sign is in front again. */
    fun onActivityResume()

    /** The sign screen returned with [resultCode]. */
    fun onActivityResult(resultCode: Int)

    /** Whether the channel's app or SDK is there to sign with. */
    fun isInstalled(): Boolean
}
