package com.didi.sdk.business.core.statedetection.data

/**
 * The "no network" card shown instead of a check when the phone is offline.
 */
data class StateDetectNoNet(val title: String? = null, val subtitle: String? = null)
