/*
 * Marks ints meant to hold one of these constants; SOURCE retention drops the mark at compile
 * time, so nothing restricts values at runtime.
 */
package com.didi.sdk.business.api.twohundredfortyninejqmaw.twohundredfortyninejqmaw

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ToastStyle {
    companion object{
        const val HH = 1
        const val KF = 2
    }
}
