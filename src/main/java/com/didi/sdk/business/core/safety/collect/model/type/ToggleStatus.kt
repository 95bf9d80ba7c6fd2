/*
 * A source-only marker for Int values that record whether a switch is closed, open or unknown, 0
 * to 2.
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
annotation class ToggleStatus {
    companion object {
        const val CLOSE = 0
        const val OPEN = 1
        /**
         * Nothing stops an annotated value from falling outside 0 to 2; the marker only documents
         * intent.
         */
        const val UNKNOWN = 2
    }
}
