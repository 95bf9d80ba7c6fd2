/*
 * Defines a source-only marker annotation for parameters, fields and functions that hold a user
 * type, with 1 for passenger and 2 for driver; the annotation itself does not check the value.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 使用用户类型
 */

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER,AnnotationTarget.FIELD,AnnotationTarget.FUNCTION)
annotation class UserType {
    companion object{
        //乘客
        const val PSG = 1
        //司机
        const val DRIVER = 2
    }
}
