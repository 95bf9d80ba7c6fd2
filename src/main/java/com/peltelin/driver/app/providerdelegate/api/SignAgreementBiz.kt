/*
 * Sends a sign-agreement request built from a scene, a document id and the app's common
 * parameters, passing it to the shared network executor from a coroutine on the IO dispatcher.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestExecutor
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignAgreementBiz {
    /**
     * 发起签约协议请求
     */
    @JvmStatic
    suspend fun requestSignAgreement(scene: String, docId: String, callback: NetRequestCallback<BaseNetResponse>) { withContext(
        Dispatchers.IO) {
        val request = NetRequest.Builder().path("dSignAgreement/index")
            .param("scene", scene)
            .param("doc_id", docId)
            .addParams(AppConfig.getInstance().commonParams)
            .build()

        // Any response reaches the caller only through callback, because the suspend function
        // itself returns Unit.
        NetRequestExecutor.getInstance().execute(request, callback)
    }
    }
}
