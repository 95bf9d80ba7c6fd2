/*
 * A source-only marker for Int parameters, fields or functions that hold a Bluetooth bond state
 * from 0 to 2.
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
annotation class BTBondState {
    companion object {
        /**
         * Nothing checks annotated values against these constants, because the marker is dropped
         * after compilation.
         */
        const val UN_BONDED = 0
        const val BONDED = 1
        const val BONDING = 2
    }
}
