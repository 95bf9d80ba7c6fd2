/*
 * Holds three Int constants in a source-retained marker annotation for parameters, fields and
 * functions, so nothing checks passed values at runtime.
 */
package com.didi.sdk.business.core.modesettings.api.appctx

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ModeOpenSource{
    companion object{
        const val OTHER = 0
        const val NORMAL = 1
        const val FAIL_DIALOG = 2
    }
}
