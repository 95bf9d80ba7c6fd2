/*
 * Source-retained annotation holding integer client-type codes as companion constants; it is
 * discarded after compilation.
 */
package com.didi.sdk.business.api.twohundredfortyninejqmaw

/**
 * Marks values that are client types.
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ClientTypeConstants {
    companion object {
        /**
         * Numbering starts at zero here.
         */
        const val CLIENT_TYPE_HH = 0
        const val CLIENT_TYPE_KQ = 1
        const val CLIENT_TYPE_HXZ = 2


    }
}
