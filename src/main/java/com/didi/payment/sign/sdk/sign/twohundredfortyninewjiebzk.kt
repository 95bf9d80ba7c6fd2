/*
 * A single static entry, reached through the companion, that adapts a SignCallback to a
 * SignResultListener.
 */
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.sign.constant.KFSignParms
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.sdk.open.param.SignParam
import sign.SignCallback

/**
 * The sign entry that answers a [SignResultListener]: it starts the sign screen
 * ([SignWithUIFragment.startSign]) and hands its outcome on as onSignResult(isSuccess, channelId).
 */
class twohundredfortyninewjiebzk {

    companion object twohundredfortyninejqmaw {
        fun twohundredfortyninekuukbowz(parms: KFSignParms?, activity: FragmentActivity?, param: SignParam?,
                                        showLoading: Boolean, listener: SignResultListener?) {
            // Every argument may be null and goes to startSign as it is; a null listener simply
            // drops the result.
            SignWithUIFragment.startSign(parms, activity, param, showLoading, object : SignCallback {
                override fun onResult(isSuccess: Boolean, bindResult: Int) {
                    // The second argument is param's channelId; bindResult is used only when
                    // param, or its channelId, is null. For example, channelId 3 with bindResult 0
                    // gives 3.
                    listener?.onSignResult(isSuccess, param?.channelId ?: bindResult)
                }
            })
        }
    }
}
