/*
 * Being a fun interface, any Kotlin lambda of the right shape can serve as the loader.
 */
package com.didi.onehybrid.resource

import com.didi.onehybrid.model.FusionRequest
import com.didi.onehybrid.model.FusionResponse

/** Loads a page resource for the web view; null leaves the resource to the web view itself. */
fun interface ResourceLoader {
    fun load(request: FusionRequest): FusionResponse?
}
