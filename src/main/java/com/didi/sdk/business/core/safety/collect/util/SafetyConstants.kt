/*
 * Holds the count limits for Wi-Fi and Bluetooth collection.
 */
package com.didi.sdk.business.core.safety.collect.util

object SafetyConstants {
    //最大20个
    const val WIFI_COLLECT_MAX_COUNT = 20

    //最大20个
    const val BT_COLLECT_MAX_COUNT = 20
}
