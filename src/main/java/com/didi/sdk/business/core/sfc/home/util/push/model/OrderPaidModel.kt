package com.didi.sdk.business.core.sfc.home.util.push.model

/**
 * Push 303: order oid was paid.
 */
data class OrderPaidModel(val oid: String)
