package com.didi.sdk.business.core.orderselector.constants

/**
 * Why an order list is requested, sent to the server as "scene".
 */
enum class RequestScene(val value: Int) {
    FIRST_IN(1),
    REFRESH_AUTO(2),
    REFRESH_MANUAL(3)
}
