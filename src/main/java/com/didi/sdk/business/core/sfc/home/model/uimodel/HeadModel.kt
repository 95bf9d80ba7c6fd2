package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.home.model.Address

/**
 * What the head of the SFC home page shows: the index texts and the publish form as the driver has
 * filled it in so far (see SFCHomeInfoManager).
 */
class HeadModel(
    val title: String?,
    val subtitle: String?,
    val publishButtonText: String?,
    val fromAddress: Address?,
    val toAddress: Address?,
    val departureTime: Long?,
    val seatCount: Int?,
    val carItem: ConfirmInfo.CarItem?,
    val confirmInfo: ConfirmInfo?
)
