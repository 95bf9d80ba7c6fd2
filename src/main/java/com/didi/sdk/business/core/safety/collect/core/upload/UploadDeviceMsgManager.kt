/*
 * Turns a ReportMsg into JSON, Base64-encodes it and posts it once, asynchronously, through a
 * shared Retrofit service. The result is only logged under the SafetyCollect tag with the caller's
 * label. Nothing is retried or returned to the caller.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UploadDeviceMsgManager {

    /**
     * This is built once, on the first access to the object, and every upload reuses it.
     */
    private val mApiService = RetrofitWrapperNode.getInstance().createRabit(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {

        val json = Gson().toJson(reportMsg)

        val bytes = json.toByteArray()

        // NO_WRAP keeps the encoded text on one line, so no newline lands inside the JSON string
        // value.
        val encodeBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP)

        val requestMap = mapOf(
                "param" to (encodeBase64 ?: "")
        )
        // The body is a one-key JSON object such as {"param":"<base64>"}, and the TypeToken makes
        // Gson write it as a Map<String, String>.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(requestMap, object : TypeToken<Map<String, String>>() {}.type))
        mApiService.uploadDeviceReportMsg(requestBody)
                .enqueue(object : Callback<ApiResult<Void>> {
                    override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
                        // Success needs a parsed body with errno 0. An HTTP error leaves body()
                        // null, so it goes to the else branch and logs errno=null.
                        if (response.body() != null && response.body()?.errno == 0) {
                            AppLogger.getInstance().info("SafetyCollect", "$tag, upload success")
                        } else {
                            AppLogger.getInstance().info("SafetyCollect", "$tag, upload fail, errno=" + response.body()?.errno + ", errmsg=" + response.body()?.errmsg)
                        }
                    }

                    // This runs on network or conversion errors, and the throwable's message is
                    // only logged.
                    override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                        AppLogger.getInstance().info("SafetyCollect", "$tag, upload fail, ${t.message}")
                    }
                })

    }
}
