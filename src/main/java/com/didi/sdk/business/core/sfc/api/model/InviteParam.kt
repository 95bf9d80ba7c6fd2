package com.didi.sdk.business.core.sfc.api.model

import java.io.Serializable

/**
 * What inviting a passenger's order needs: the order, the seats and the passenger's start and
 * destination (names and place ids as the order list sends them).
 */
class InviteParam @JvmOverloads constructor(
    var oid: String? = null,
    var seatCount: Int? = null,
    var gvid: String? = null,
    var fromName: String? = null,
    var fromIds: String? = null,
    var toName: String? = null,
    var toIds: String? = null
) : Serializable
