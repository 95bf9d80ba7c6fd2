/*
 * Marks ints meant to hold one of the bubble type constants below.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class BubbleType {
    companion object {
        const val BUBBLE_TYPE_NO_STOP = 1
        /**
         * 2 also equals BUBBLE_PRIORITY_NO_STOP, so swapping the two sets goes unnoticed.
         */
        const val BUBBLE_TYPE_WAIT_PASSENGER = 2
    }
}
