/*
 * Source-retained annotation whose companion constants give the pay-theme codes 1 and 2; nothing
 * of it survives compilation.
 */
package com.didi.sdk.business.api.twohundredfortyninejqmaw

/**
 * Marks values that are pay themes.
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PayThemeConstants {
    companion object {
        const val HH = 1
        const val KF = 2

    }
}
