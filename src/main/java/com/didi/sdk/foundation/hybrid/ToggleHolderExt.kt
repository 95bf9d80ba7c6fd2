package com.didi.sdk.foundation.hybrid

import com.didi.sdk.business.api.ToggleApi

/** A missing toggle is not available. */
fun ToggleApi.ToggleHolder?.isAvailable(): Boolean = this != null && this.isAvailable()
