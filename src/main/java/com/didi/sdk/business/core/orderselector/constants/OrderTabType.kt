package com.didi.sdk.business.core.orderselector.constants

/**
 * The tabs of the order selector page.
 */
enum class OrderTabType {
    /** Instant (real-time) orders the driver may pick. */
    HH_SELECTOR
}
