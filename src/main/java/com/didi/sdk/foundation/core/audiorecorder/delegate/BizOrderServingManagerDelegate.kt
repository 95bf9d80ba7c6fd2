/*
 * Four read-only queries, each fetching the manager again. When the manager is absent, the
 * booleans default to false and the orders to null.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder

/**
 * Order serving state from the app's manager, fetched on every call: no order while the app has
 * none.
 */
class BizOrderServingManagerDelegate(
    private val _acquireOrderServingManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?
) {
    fun isOrderServing(): Boolean = _acquireOrderServingManager()?.isOrderServing ?: false

    /**
     * Goes through the manager's hasServingOrder, which defaults to isOrderServing unless the app
     * overrides it.
     */
    fun hasServingOrder(): Boolean = _acquireOrderServingManager()?.hasServingOrder() ?: false

    fun getServingOrder(): BizOrder? = _acquireOrderServingManager()?.servingOrder

    /**
     * Likewise, currentOrder is the served order unless the app overrides getCurrentOrder.
     */
    fun getCurrentOrder(): BizOrder? = _acquireOrderServingManager()?.currentOrder
}
