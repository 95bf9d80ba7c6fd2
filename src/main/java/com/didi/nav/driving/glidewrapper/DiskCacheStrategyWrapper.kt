/*
 * Defines the integer codes for disk cache strategies, grouped under an annotation that may mark
 * functions, fields and parameters but is kept only in source.
 */
package com.didi.nav.driving.glidewrapper

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 磁盘缓存策略常量
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class DiskCacheStrategyWrapper  {

    /**
     * Codes run from 0 to 5 with no gaps, one per name.
     */
    companion object {
        const val DATA = 0
        const val AUTOMATIC = 1
        const val NONE = 2
        const val DEFAULT = 3
        const val ALL = 4
        const val RESOURCE = 5
    }

}
