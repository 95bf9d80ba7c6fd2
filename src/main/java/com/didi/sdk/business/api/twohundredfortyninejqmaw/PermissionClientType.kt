/*
 * Source-retained annotation with companion constants for permission client types, reusing the
 * pay-theme constant names and values.
 */
package com.didi.sdk.business.api.twohundredfortyninejqmaw

/**
 * Marks values that are permission client types.
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionClientType {
    companion object {
        const val HH = 1

        const val KF = 2
    }
}
