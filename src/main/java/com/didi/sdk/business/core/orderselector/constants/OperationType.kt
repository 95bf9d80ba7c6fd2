package com.didi.sdk.business.core.orderselector.constants

/**
 * What the driver (or the page) did that started an order list request, sent as "operation_type".
 */
enum class OperationType(val value: Int) {
    FIRST_IN(1),
    PULL_TO_REFRESH(2),
    AUTO_REFRESH(3),
    SORT_TYPE_CHANGED(4),
    ORDER_GRAB_FAIL(5),
    PULL_TO_LOAD_MORE(6)
}
