/*
 * A single endpoint that posts a ready-built report body. The answer has no data, only errno and
 * errmsg.
 */
package com.didi.sdk.business.core.safety.net

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The safety collection's server API (Retrofit, relative to the driver base url).
 */
interface AppService {

    @POST("dUploadDeviceReportMsg/index")
    fun uploadDeviceReportMsg(@Body body: RequestBody): Call<ApiResult<Void>>
}
