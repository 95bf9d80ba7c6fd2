/*
 * Declares the int view-type codes that ItemData.getType returns. With SOURCE retention, the
 * annotation exists only in source and marks where these codes are expected.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ItemViewType {

    companion object {
        const val AROUND_CITY = 1
        const val CITY_HEADER = 2

        const val CITY_ITEM = 3
    }
}
