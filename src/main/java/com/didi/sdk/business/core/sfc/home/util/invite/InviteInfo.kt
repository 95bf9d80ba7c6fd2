package com.didi.sdk.business.core.sfc.home.util.invite

/**
 * The invite as the driver confirmed it: the passenger's start and destination, the departure time
 * picked (milliseconds) and the seats.
 */
data class InviteInfo(
    val fromName: String?,
    val fromIds: String?,
    val time: Long,
    val seatCount: Int?,
    val gvid: String?,
    val toName: String?,
    val toIds: String?
)
