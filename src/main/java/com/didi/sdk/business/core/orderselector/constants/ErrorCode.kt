package com.didi.sdk.business.core.orderselector.constants

/**
 * Answer codes (errno) of the order list request.
 */
enum class ErrorCode(private val code: Int) {
    SUCCESS(0),

    /** The driver may not pick orders now; the answer's disableInfo says why. */
    DISALLOW(60001);

    fun code(): Int = code
}
