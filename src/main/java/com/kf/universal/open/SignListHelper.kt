/*
 * Fetches the user's bound-card sign status for a token and hands it to a Kotlin callback, passing
 * null when the request fails.
 */
package com.kf.universal.open

import android.content.Context

import com.didi.payment.sign.constant.KFSignParms
import com.didi.payment.sign.server.bean.SignStatus
import com.didi.payment.sign.server.twohundredfortyninelnmksj
import com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi

import java.io.IOException

object SignListHelper {
    /**
     * 获取用户绑卡列表
     */
    @JvmStatic
    fun getSignList(context: Context, token: String, callback: (signStatus: SignStatus?) -> Unit) {
        val parms = KFSignParms()
        parms.token = token
        //签约卡列表接口
        twohundredfortyninelnmksj(context, parms).twohundredfortyninekuukbowz(
            true,
            36,
            object : twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<Any?> {
                override fun onSuccess(result: Any?) {
                    // The untyped result is cast to SignStatus, so a null result reaches the
                    // callback as null.
                    handleStatus(result as SignStatus?)
                }

                fun handleStatus(signStatus: SignStatus?) {
                    callback(signStatus)
                }

                override fun onFailure(exception: IOException?) {
                    // An IO failure reaches the caller as null, the same value a null success
                    // result produces.
                    callback(null)
                }
            }
        )
    }
}
