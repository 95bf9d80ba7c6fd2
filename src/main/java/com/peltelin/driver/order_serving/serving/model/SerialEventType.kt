/*
 * Annotation for parameters, fields or functions that hold one of three int serial event codes;
 * SOURCE retention removes it at compile time, so it cannot be read at runtime.
 */
package com.peltelin.driver.order_serving.serving.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class SerialEventType {
    companion object {
        const val SERIAL_GRAB_FAIL = 1

        const val SERIVING = 2

        const val SERIAL_PULLING_FINISH = 3
    }
}
