/*
 * Performs month-pay signing through HebeManager's free-password screen. sign stores the callback
 * and sets needPoll. A Hebe success calls the inherited onResume, and onActivityResume runs poll
 * only while needPoll is set.
 */
package com.didi.payment.sign.sdk.sign.monthpay

import android.app.Activity
import android.content.Context
import sign.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.BasePayImpl
import com.didi.payment.sign.sdk.sign.ISignChannel
import com.xiaojukeji.finance.hebe.HebeManager
import com.xiaojukeji.finance.hebe.IHebeCallBack

/**
 * 月付签约
 */
class MonthPayImpl(context: Context?) : BasePayImpl(context), ISignChannel {

    private var needPoll = false

    init {
        requestCode = 408
    }

    override fun sign(param: SignParam, callback: SignCallback) {
        this.callback = callback
        needPoll = true
        // The cast throws if context is null or is not an Activity.
        HebeManager.getInstance().openFreePwd(context as Activity, object : IHebeCallBack.FreePwdCallBack {

            override fun onSuccess() {
                this@MonthPayImpl.onResume()
            }

            override fun onFailure() {}

            override fun onCancel() {}
        })
    }

    override fun onActivityResume() {
        if (needPoll) {
            // The flag is cleared before polling, so later resumes do not poll again for the same
            // sign call.
            needPoll = false
            poll()
        }
    }

    override fun onActivityResult(resultCode: Int) {

    }

    override fun isInstalled(): Boolean {
        return true
    }
}
