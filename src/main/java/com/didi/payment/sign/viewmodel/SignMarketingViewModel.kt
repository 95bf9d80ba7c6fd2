/*
 * Sends two kinds of payment marketing requests through one RPC service and parses each JSON reply
 * with one shared Gson. Each method writes fixed event and location keys into the caller's map,
 * sends that map, and checks the reply's errNo. The success-dialog request calls back only when
 * errNo is 0. The content request always calls back, with null for any other outcome.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.google.gson.Gson
import java.io.IOException
import server.SignMarketingService

class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The service is built on first use, so no RPC client exists until a request is made.
     */
    private val mService by lazy {
        RpcServiceFactory(getApplication()).newRpcService(SignMarketingService::class.java,
                "https://common.payment.example")
    }

    private val mGson by lazy { Gson() }

    fun requestSignSuccessDialog(map: HashMap<String, Any?>?, callback: (response: SignSucDialogResponse) -> Unit) {
        // A null map sends nothing and the callback never fires. The keys are added to the
        // caller's own map, so the caller sees them afterward.
        map?.apply {
            put("event", "sign_result")
            put("location", "payment")
            mService.request(this, object : RpcService.Callback<String> {
                override fun onSuccess(body: String?) {
                    LogUtil.d("SignListActivity", "requestSignSuccessDialog suc")
                    try {
                        mGson.fromJson(body, SignSucDialogResponse::class.java)?.apply {
                            // A nonzero errNo, a parse exception or a network failure all end
                            // without any callback.
                            if (this.errNo == 0) {
                                callback.invoke(this)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(e: IOException?) {
                }
            })
        }
    }

    fun requestContent(map: HashMap<String, Any?>?, location: String, callback: ((result: SignMarketingResponse?) -> Unit)) {
        map?.apply {
            put("event", "show_content")
            put("location", location)
            mService.request(this, object : RpcService.Callback<String> {
                override fun onSuccess(body: String?) {
                    try {
                        val result: SignMarketingResponse? = mGson.fromJson(body, SignMarketingResponse::class.java)
                        // For example, errNo 0 passes the response on, while errNo 1 or a null
                        // parse result passes null.
                        if (result != null && result.errNo == 0) {
                            callback.invoke(result)
                        } else {
                            callback.invoke(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.invoke(null)
                    }
                }

                override fun onFailure(e: IOException?) {
                    callback.invoke(null)
                }
            })
        }
    }
}
