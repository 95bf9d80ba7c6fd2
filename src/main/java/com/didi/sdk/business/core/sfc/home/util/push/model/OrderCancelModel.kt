package com.didi.sdk.business.core.sfc.home.util.push.model

/**
 * Push 13: the passenger cancelled order oid; text and tts may be empty.
 */
data class OrderCancelModel(val oid: String, val text: String?, val tts: String?)
