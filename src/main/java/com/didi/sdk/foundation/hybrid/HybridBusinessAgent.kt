/*
 * Supplies the web container with the hosts whose pages may use the bridge.
 */
package com.didi.sdk.foundation.hybrid

import android.content.Context
import com.didi.onehybrid.BusinessAgent

/**
 * The driver app's agent of the web container: pages of the product's own hosts (all under the
 * ".example" domain of the app's services, e.g. h5.driver.example) may use the bridge; no other.
 */
class HybridBusinessAgent(context: Context?) : BusinessAgent(context) {

    /**
     * A fresh mutable copy on each call, so a caller changing the list leaves WHITE_HOSTS
     * untouched.
     */
    override fun getWhiteHost(): MutableList<String> = mutableListOf(*WHITE_HOSTS)

    companion object {
        @JvmField
        val WHITE_HOSTS = arrayOf("example")
    }
}
