/*
 * Returns the _6_dp dimension in pixels as a Float, read on every call.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.peltelin.driver.R

object Dp6Supplier : () -> Float {

    override fun invoke(): Float = ViewStyleUtils.getDimensionPixelSize(R.dimen._6_dp).toFloat()
}
