/*
 * Builds one submit request per call and passes the answer or the error to the optional callback
 * without looking at errno. Callers must therefore check errno themselves; EvaluateDialogFragment
 * does this and shows a toast when errno is not 0.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.appctx

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Sends the driver's answer to an evaluation question of the trip (dSubmitEvaluate): the order,
 * the question (id, text, stage) and the chosen answer (state, text).
 */
class EvaluateAnswerSubmitter {

    /**
     * The satisfaction dialog calls this with the question id "satisfaction", no question body and
     * stage 0.
     */
    fun submit(
        oid: String,
        questionId: String?,
        questionBody: String?,
        questionStage: Int,
        answerState: Int,
        answerText: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ) {
        val param = NetRequest.Builder()
            .setUrl(AppConfig.getInstance().baseUrl)
            .setOperation(OPERATION)
            .addParam("oid", oid)
            .addParam("question_id", questionId ?: "")
            .addParam("question_body", questionBody ?: "")
            .addParam("question_stage", questionStage)
            .addParam("answer_state", answerState)
            .addParam("answer_text", answerText ?: "")
            .build()
        // A null callback means the result is ignored.
        NetManager.getInstance().execute(param, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, value: BaseNetResponse?) {
                callback?.onReceiveResponse(id, value)
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                callback?.onReceiveError(id, error)
            }
        })
    }

    companion object {
        const val OPERATION = "dSubmitEvaluate"
    }
}
