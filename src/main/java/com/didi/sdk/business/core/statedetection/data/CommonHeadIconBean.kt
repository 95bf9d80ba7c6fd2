package com.didi.sdk.business.core.statedetection.data

/**
 * A header image row of the result list.
 */
data class CommonHeadIconBean(val headIconUrl: String? = null)
