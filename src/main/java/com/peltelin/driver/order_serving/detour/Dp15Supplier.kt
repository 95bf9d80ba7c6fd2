/*
 * Returns the _15_dp dimension in pixels as a Float, read on every call.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.peltelin.driver.R

object Dp15Supplier : () -> Float {

    override fun invoke(): Float = ViewStyleUtils.getDimensionPixelSize(R.dimen._15_dp).toFloat()
}
