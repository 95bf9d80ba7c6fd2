package com.didi.sdk.foundation.push.didi.model

/**
 * What the push connection is opened with: the server address and who connects.
 */
data class PushConnParam(
    val ip: String?,
    val port: String?,
    val role: Int,
    val phone: String?,
    val token: String?,
    val uid: String?,
    val extraInfo: String?
)
