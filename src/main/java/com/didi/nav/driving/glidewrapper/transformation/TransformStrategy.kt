/*
 * Defines integer codes for image transform strategies, under a source-only annotation for
 * functions, fields and parameters.
 */
package com.didi.nav.driving.glidewrapper.transformation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class TransformStrategy {

    companion object {
        /**
         * Fit center is the only negative code, and 0 is unused. These numbers differ from
         * BitmapTransformationWrapper codes: center crop is 1 here but 0 there.
         */
        const val FIT_CENTER = -1
        const val CENTER_CROP = 1
        const val OPTIONAL_CENTER_CROP = 2
        const val NONE = 3
        const val CENTER_INSIDE = 4
        const val CIRCLE_CROP = 5
        const val OPTIONAL_CIRCLE_CROP = 6
        const val OPTIONAL_FIT_CENTER = 7
        const val CIRCLE_SHAPE = 8
        const val OPTIONAL_CENTER_INSIDE = 9
    }

}
