package com.didi.sdk.business.core.statedetection.data

/**
 * The common blocks shown with a check result: the cyborg order card and the heat-map
 * recommendation; either is null when its request failed.
 */
data class CommonDataBean(
    val cyborgOrderDTO: StateDetectSelectorOrderListResponse.Data? = null,
    val recommend: StateDetectHotMapRecommendResponse.Recommend? = null
)
