package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Answer of dCancelTravel; errno 0 means the travel is cancelled.
 */
class SFCCancelTravelResponse : BaseNetResponse()
