/*
 * Holds the log tag shared by the order-boom code.
 */
package com.didi.sdk.business.core.assistantwindow.util

/**
 * Shared names of the assistant window's order-boom logic.
 */
object OrderBoomUtil {
    const val TAG = "OrderBoom"
}
