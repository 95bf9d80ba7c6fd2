/*
 * Retrofit interface for fetching a bundle archive as a stream.
 */
package com.didi.drn.download.pkg.appctx

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The download request of a bundle archive: GET of the path (relative to the base url). */
interface ApiService {

    /**
     * Streaming hands the body over unread, so the caller reads the archive as it arrives.
     */
    @Streaming
    @GET
    fun download(@Url path: String): Call<ResponseBody>
}
