/*
 * A source-only marker for Int values that record a permission grant result, 0 to 2.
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
annotation class GrantStatus {
    companion object {
        const val DENIED = 0
        const val GRANTED = 1
        /**
         * UNKNOWN is a third state beside the two answers, used when the result is not known
         * either way.
         */
        const val UNKNOWN = 2
    }
}
