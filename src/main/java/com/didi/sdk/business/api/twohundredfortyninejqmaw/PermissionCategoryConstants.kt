package com.didi.sdk.business.api.twohundredfortyninejqmaw

/**
 * Marks values that are permission categories.
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionCategoryConstants {
    /**
     * Categories are numbered 1 to 5 with no zero value, so 0 never names a category. New entries
     * should take unused numbers, because callers may already store or send the existing ones.
     */
    companion object {
        /** 日历  */
        const val CALENDAR = 1
        /** 相机  */
        const val CAMERA = 2
        /** 定位  */
        const val LOCATION = 3
        /** 电话  */
        const val PHONE_INFO = 4
        /** 存储  */
        const val SDCARD = 5
    }
}
