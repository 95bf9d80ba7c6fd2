/*
 * Declares the two bundle-metadata endpoints: a batch query and a single-bundle query, each
 * posting its request as JSON and suspending until a nullable DRNResponse arrives.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BundleApi {

    /**
     * The leading slash makes each path resolve from the host root, so any path in the base URL is
     * dropped.
     */
    @POST("/bundle/api/batch/query")
    @Headers("Content-Type: application/json")
    suspend fun fetchBundles(@Body bundleRequest: BundleRequest): DRNResponse<BatchBundle>?

    @POST("/bundle/api/single/query")
    @Headers("Content-Type: application/json")
    suspend fun fetchSingleBundle(@Body singleBundleRequest: SingleBundleRequest): DRNResponse<SingleBundle>?

}
