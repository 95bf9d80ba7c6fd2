// Stand-in for the maker's payment-sign SDK (com.didi.payment.sign.sdk.sign.SignWithUIFragment), the
// sign screen of the outside payment service. Signing is not available here: every sign answers not
// signed.
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.sign.constant.KFSignParms
import com.didi.payment.sign.sdk.open.param.SignParam
import sign.SignCallback

class SignWithUIFragment {
    companion object {
        fun startSign(parms: KFSignParms?, activity: FragmentActivity?, param: SignParam?, showLoading: Boolean,
                      callback: SignCallback?) {
            callback?.onResult(false, 0)
        }
    }
}
