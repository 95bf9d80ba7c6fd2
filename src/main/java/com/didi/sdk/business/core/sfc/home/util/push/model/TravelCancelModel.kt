package com.didi.sdk.business.core.sfc.home.util.push.model

/**
 * Push 3300: travel travelId was cancelled; text is the notice to show.
 */
data class TravelCancelModel(val travelId: String, val text: String?)
