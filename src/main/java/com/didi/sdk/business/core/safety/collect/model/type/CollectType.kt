/*
 * A source-only marker for Int values that name what kind of collection a value stands for,
 * Bluetooth or Wi-Fi.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class CollectType {
    companion object {
        /**
         * Unlike the sibling markers, no constant here is 0.
         */
        const val BLUETOOTH = 1
        const val WIFI = 2
    }
}
