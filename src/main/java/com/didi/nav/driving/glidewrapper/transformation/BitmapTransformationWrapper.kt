package com.didi.nav.driving.glidewrapper.transformation

/**
 * Base of the bitmap transformations handed to RequestWrapperBuilder.transform; type tells the
 * image provider which transformation it is (0 centre crop, 1 round rect).
 */
open class BitmapTransformationWrapper(val type: Int)
