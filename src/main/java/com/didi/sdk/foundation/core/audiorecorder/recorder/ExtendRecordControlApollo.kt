/*
 * Keeps a remote toggle's state as a Boolean in a concurrent map. It starts true and is updated by
 * the getToggle callback: true when the toggle is non-null and allowed, false otherwise. All three
 * public getters return that same value.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didichuxing.apollo.sdk.IToggle
import java.util.concurrent.ConcurrentHashMap

object ExtendRecordControlApollo {

    private val cache = ConcurrentHashMap<Any, Any>()

    init {
        cache[EXTEND_RECORD_CLOSE] = true
        ApolloServiceProvider.getInstance().getToggle(
            "hhdriver_order_delay_record_end_time_refine",
            true
        ) {
            onToggleUpdated(it)
        }
    }

    private fun onToggleUpdated(toggle: IToggle?) {
        if (toggle != null && toggle.allow()) {
            cache[EXTEND_RECORD_CLOSE] = true
        } else {
            cache[EXTEND_RECORD_CLOSE] = false
        }
    }

    /**
     * The cast cannot fail, because init stores a value before any getter can run.
     */
    fun getExtendRecordControlApollo() = cache[EXTEND_RECORD_CLOSE] as Boolean

    fun isExtendRecordEnabled() = getExtendRecordControlApollo()

    fun isEnabled() = getExtendRecordControlApollo()

    private const val EXTEND_RECORD_CLOSE = "EXTEND_RECORD_CLOSE"
}
