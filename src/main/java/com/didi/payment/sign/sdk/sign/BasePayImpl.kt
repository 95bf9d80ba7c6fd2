/*
 * A subclass implements onActivityResume and calls poll from it. poll posts the common params plus
 * request_code to SignService.querySignStatus. It then maps the answer onto callback, on the main
 * thread, where that call delivers.
 */
package com.didi.payment.sign.sdk.sign

import android.content.Context
import com.didi.payment.base.utils.CommonParamsUtil
import com.didi.payment.sign.server.SignService
import com.didi.payment.sign.server.bean.SignStatus
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory
import sign.SignCallback
import java.io.IOException

/**
 * Base of a sign channel that signs in an outside app or SDK: when the user is back ([onResume]),
 * the channel asks the sign server for the result ([poll]) and tells [callback]
 * onResult(signed, errNo), with errNo -1 when the server could not be reached.
 */
abstract class BasePayImpl(protected val context: Context?) {

    /** The activity request code of this channel's sign; the server is asked for its result. */
    protected var requestCode: Int = 0

    /**
     * While this is null, poll still sends the request but drops its result.
     */
    protected var callback: SignCallback? = null

    abstract fun onActivityResume()

    /** The user is back from the sign screen. */
    fun onResume() {
        onActivityResume()
    }

    /** Asks the sign server once for the result of this channel's sign. */
    protected fun poll() {
        // Without a context nothing is sent and callback never hears back.
        val ctx = context ?: return
        // Copied so that request_code never lands in the map that getCommonParams returned.
        val params = HashMap<String, Any>(CommonParamsUtil.getCommonParams(ctx))
        params["request_code"] = requestCode
        RpcServiceFactory(ctx).newRpcService(SignService::class.java, SignService.HOST)
            .querySignStatus(params, object : RpcService.Callback<SignStatus> {
                override fun onSuccess(value: SignStatus?) {
                    LogUtil.d(TAG, "poll $requestCode errNo ${value?.errNo}")
                    // signed means errNo 0 with at least one signed channel; a null answer gives
                    // (false, -1); otherwise errNo is passed on, e.g. errNo 0 with none signed
                    // gives (false, 0).
                    callback?.onResult(value?.hasSigned() == true, value?.errNo ?: -1)
                }

                override fun onFailure(e: IOException?) {
                    LogUtil.d(TAG, "poll $requestCode failed: ${e?.message}")
                    // A network failure reports (false, -1), the same as a null answer.
                    callback?.onResult(false, -1)
                }
            })
    }

    private companion object {
        const val TAG = "BasePayImpl"
    }
}
